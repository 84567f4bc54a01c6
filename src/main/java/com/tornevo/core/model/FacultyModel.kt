/*
 * One faculty member's name and subject; both are nullable in JSON.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class FacultyModel(
    @SerializedName("name")
    val name: String?,
    @SerializedName("subject")
    val subject: String?
)
