/*
 * Wraps the quality list that live/qualities returns for one video.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class QualityResponseModel(
    @SerializedName("data")
    val data: List<QualityModel>?
)
