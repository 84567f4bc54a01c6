/*
 * Reads the "data" array of note category names into categoryList.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class NoteCategoryResponseModel(
    @SerializedName("data")
    val categoryList: List<String>?
)
