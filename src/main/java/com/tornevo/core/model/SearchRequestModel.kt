/*
 * JSON body that Api.search posts: the keyword, a start value and a userid that stays mutable.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class SearchRequestModel(
    @SerializedName("keyword")
    val keyword: String?,
    @SerializedName("start")
    val start: Int,
    @SerializedName("userid")
    var userId: String?
)
