/*
 * One note or material: its title and the link to it.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class MaterialModel(
    @SerializedName("title")
    val title: String?,
    @SerializedName("link")
    val link: String?
)
