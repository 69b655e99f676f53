/*
 * Decodes a price with its title and text, where every field defaults to null when absent from the
 * input.
 */
package com.obsazo.taxi.rides.core.datasource.data

import app.order.model.BigDecimalSerializer2
import java.math.BigDecimal
import kotlinx.serialization.Serializable

@Serializable
data class PricePointResponse(
    @Serializable(with = BigDecimalSerializer2::class)
    val price: BigDecimal? = null,
    val title: String? = null,
    val text: String? = null,
)
