package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One buffered location sent in setlocationhistory; time is the RFC 1123 date the mapper formats.
 */
@Serializable
data class CachedLocationRequest(
    val time: String,
    val latitude: Double? = null,
    val longitude: Double? = null,
    @SerialName("order_id") val orderId: Long? = null
)
