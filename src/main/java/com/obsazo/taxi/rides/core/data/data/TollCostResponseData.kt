/*
 * Holds a toll cost read by kotlinx serialization. The amount is a BigDecimal read through
 * BigDecimalSerializer, and both fields default to null when absent.
 */
package com.obsazo.taxi.rides.core.data.data

import com.obsazo.taxi.rides.core.data.data.gson.deserializers.BigDecimalSerializer
import kotlinx.serialization.Serializable
import java.math.BigDecimal

@Serializable
data class TollCostResponseData(
    @Serializable(with = BigDecimalSerializer::class)
    val value: BigDecimal? = null,
    val currency: String? = null,
)
