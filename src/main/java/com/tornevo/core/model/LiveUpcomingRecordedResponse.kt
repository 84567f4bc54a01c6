/*
 * Body of courses/live-upcoming-recorded: a message and a nullable list of videos.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class LiveUpcomingRecordedResponse(
    @SerializedName("message")
    val message: String?,
    @SerializedName("data")
    val data: List<LiveVideoModel>?
)
