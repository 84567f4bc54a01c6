/*
 * Wraps the videos that youtube/live-upcoming returns under "data".
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class YoutubeLiveAndUpcomingResponseModel(
    @SerializedName("data")
    val data: List<YoutubeClassModel>?
)
