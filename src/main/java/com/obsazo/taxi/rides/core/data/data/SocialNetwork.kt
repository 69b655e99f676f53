/*
 * Gson model of a social network, keyed through the JsonFieldName alias; only url and deeplink are
 * nullable.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName

data class SocialNetwork(
    @JsonFieldName("name") val name: String,
    @JsonFieldName("iconUrl")  val iconUrl: String,
    @JsonFieldName("url")  val url: String?,
    @JsonFieldName("deeplink")  val deeplink: String?
)
