/*
 * Pairs an optional decimal amount with optional display text.
 */
package com.obsazo.taxi.rides.core.datasource.data

import app.order.model.BigDecimalSerializer2
import kotlinx.serialization.Serializable
import java.math.BigDecimal

/**
 * The value is decoded through BigDecimalSerializer2 into a BigDecimal rather than a floating
 * type.
 */
@Serializable
data class PriceControlData(
    @Serializable(with = BigDecimalSerializer2::class)
    val value: BigDecimal? = null,
    val text: String? = null,
)
