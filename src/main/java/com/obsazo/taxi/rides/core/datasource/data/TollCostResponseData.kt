/*
 * Holds a decoded toll amount and currency; BigDecimalSerializer reads the amount, and either
 * field is null when missing.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.Serializable
import com.obsazo.taxi.rides.core.data.data.gson.deserializers.BigDecimalSerializer
import java.math.BigDecimal

@Serializable
data class TollCostResponseData(
    @Serializable(with = BigDecimalSerializer::class)
    val value: BigDecimal? = null,
    val currency: String? = null
)
