/*
 * Body of the popups call: a total held as a string and the pop-up list.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class PopUpResponseModel(
    @SerializedName("total")
    val total: String?,
    @SerializedName("data")
    val popUpModelArrayList: List<PopUpModel>
)
