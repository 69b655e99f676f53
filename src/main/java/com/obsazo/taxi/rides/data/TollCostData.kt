/*
 * Toll amount with its currency, which counts as valid only above zero.
 */
package com.obsazo.taxi.rides.data

import java.math.BigDecimal

data class TollCostData(
    val value: BigDecimal,
    val currency: String
) {
    fun isValid(): Boolean = value > BigDecimal.ZERO
}
