/*
 * One stream quality label together with its URL.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class QualityModel(
    @SerializedName("quality")
    val quality: String?,
    @SerializedName("url")
    val url: String?
)
