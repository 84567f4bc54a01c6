/*
 * One question with its answer, read from JSON by Gson.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class FAQModel(
    @SerializedName("question")
    val question: String?,
    @SerializedName("answer")
    val answer: String?
)
