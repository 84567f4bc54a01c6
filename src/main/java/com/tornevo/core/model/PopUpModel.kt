/*
 * One pop-up. Unlike id and title, isShown is a var and can be changed in place.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class PopUpModel(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("is_shown")
    var isShown: Boolean
)
