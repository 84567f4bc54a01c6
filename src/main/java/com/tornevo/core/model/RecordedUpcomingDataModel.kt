/*
 * A course's recorded and upcoming videos as two separate nullable lists; either list may be
 * empty.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class RecordedUpcomingDataModel(
    @SerializedName("recorded")
    val recorded: List<LiveVideoModel>?,
    @SerializedName("upcoming")
    val upcoming: List<LiveVideoModel>?
)
