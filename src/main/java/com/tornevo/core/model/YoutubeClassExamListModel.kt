/*
 * One exam in the free-course list: its examid and its name.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class YoutubeClassExamListModel(
    @SerializedName("examid")
    val examid: String?,
    @SerializedName("name")
    val name: String?
)
