/*
 * One page of live classes from live/featured or live/course, under "data".
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class NavigationLiveClassModel(
    @SerializedName("data")
    val data: List<NavigationLiveClassDataModel>
)
