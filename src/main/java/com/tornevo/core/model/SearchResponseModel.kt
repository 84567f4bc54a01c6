/*
 * Result of a search, split into four nullable groups that Gson fills from snake_case keys: free
 * and paid recordings, courses, and test series.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class SearchResponseModel(
    @SerializedName("free_records")
    val freeRecordsList: List<LiveVideoModel>?,
    @SerializedName("paid_records")
    val paidRecordsList: List<LiveVideoModel>?,
    @SerializedName("courses")
    val courseList: List<CourseModel>?,
    @SerializedName("test_series")
    val testSeriesList: List<CourseModel>?
)
