/*
 * One live class entry: an id and a title, both nullable.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class NavigationLiveClassDataModel(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?
)
