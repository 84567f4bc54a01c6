/*
 * Carries one sign-up record of eleven strings, and each @SerializedName gives the JSON key that
 * Gson reads and writes, so a Kotlin property can be renamed without changing the JSON.
 */
package com.tornevo.core.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is a required constructor argument with no default.
 */
data class SignUpModel(
    @SerializedName("city")
    val city: String,
    @SerializedName("date_time")
    val dateTime: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("userid")
    val userid: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("district")
    val district: String
)
