package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A wish of an order type; every field defaults to null so absent keys still decode.
 */
@Serializable
data class WishResponse(
    val name: String? = null,
    val text: String? = null,
    @SerialName(value = "icon_url") val iconUrl: String? = null,
    @SerialName(value = "icon_dark_url") val iconDarkUrl: String? = null
)
