/*
 * Serializable location sample; each field is nullable and defaults to null, so absent keys still
 * decode.
 */
package com.obsazo.taxi.rides.core.repository.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * orderId is serialized under the key order_id.
 */
@Serializable
data class CachedLocationData(
        val time: Long? = null,
        val latitude: Double? = null,
        val longitude: Double? = null,
        @SerialName("order_id") val orderId: Long? = null
)
