/*
 * Holds the "data" video array that Api.getYoutubeClass returns; the list may be null.
 */
package com.tornevo.core.communication

import com.google.gson.annotations.SerializedName
import com.tornevo.core.model.YoutubeClassModel

data class YoutubeClassResponse(
    @SerializedName("data")
    val data: List<YoutubeClassModel>?
)
