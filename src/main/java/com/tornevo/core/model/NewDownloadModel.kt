/*
 * A download's id, title, source link and saved path. Only encryption is a var, so it alone can
 * change after parsing; download_link and saved_path map to camelCase properties.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

data class NewDownloadModel(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("download_link")
    val downloadLink: String?,
    @SerializedName("saved_path")
    val savedPath: String?,
    @SerializedName("encryption")
    var encryption: String?
)
