/*
 * Wraps the faculty list that the faculty endpoint returns under "data".
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class FacultyResponseModel(
    @SerializedName("data")
    val data: List<FacultyModel>?
)
