/*
 * Holds the "data" array of exams that the youtube/exams call returns; the list may be null.
 */
package com.tornevo.core.communication

import com.google.gson.annotations.SerializedName
import com.tornevo.core.model.YoutubeClassExamListModel

data class YoutubeClassExamListResponse(
    @SerializedName("data")
    val data: List<YoutubeClassExamListModel>?
)
