/*
 * Body of classes/recorded-upcoming; its "data" object holds both lists.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class RecordedUpcomingResponseModel(
    @SerializedName("data")
    val recordedUpcomingDataModel: RecordedUpcomingDataModel?
)
