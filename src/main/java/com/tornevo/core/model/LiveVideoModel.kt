/*
 * One video, by id and title; data-class equality compares both fields.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class LiveVideoModel(
    @SerializedName("videoid")
    val videoid: String?,
    @SerializedName("title")
    val title: String?
)
