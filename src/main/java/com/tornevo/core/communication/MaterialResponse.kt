/*
 * Gson reads a note list's "data" array into this holder; it may be null.
 */
package com.tornevo.core.communication

import com.google.gson.annotations.SerializedName
import com.tornevo.core.model.MaterialModel

data class MaterialResponse(
    @SerializedName("data")
    val data: List<MaterialModel>?
)
