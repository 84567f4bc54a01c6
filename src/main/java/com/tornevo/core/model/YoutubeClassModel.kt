/*
 * One video, by videoid and title; the tests compare it by value.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class YoutubeClassModel(
    @SerializedName("videoid")
    val videoid: String?,
    @SerializedName("title")
    val title: String?
)
