/*
 * Wraps the FAQ list that the faqs endpoint returns under "data".
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class FAQResponseModel(
    @SerializedName("data")
    val data: List<FAQModel>?
)
