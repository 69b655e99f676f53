/*
 * Pairs an exact decimal value with the text shown for it.
 */
package com.obsazo.taxi.rides.data.tips

import java.math.BigDecimal

data class Amount(
    val amount: BigDecimal,
    val text: String
)
