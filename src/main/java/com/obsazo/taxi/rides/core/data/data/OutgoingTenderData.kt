/*
 * Carries a tender id, price and etag under the same JSON keys for both Gson and kotlinx
 * serialization.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName
import com.obsazo.taxi.rides.core.data.data.gson.deserializers.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

/**
 * All fields default to null, and kotlinx encodes price through BigDecimalSerializer.
 */
@Serializable
data class OutgoingTenderData(
    @JsonFieldName("id") val tenderId: Long? = null,
    @JsonFieldName("price") @Serializable(with = BigDecimalSerializer::class) val price: BigDecimal? = null,
    @JsonFieldName("etag") val etag: String? = null
)
