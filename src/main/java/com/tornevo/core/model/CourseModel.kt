/*
 * One course or test series in search results: its id and title.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class CourseModel(
    @SerializedName("courseid")
    val courseid: String?,
    @SerializedName("title")
    val title: String?
)
