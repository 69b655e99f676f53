/*
 * Holds one banner decoded from JSON; missing fields stay null.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Height comes from the heightAndroid key as a string.
 */
@Serializable
data class BannerItemResponse(
    @SerialName("url")
    val url: String? = null,
    @SerialName("heightAndroid")
    val height: String? = null,
)
