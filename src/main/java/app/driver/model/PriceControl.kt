/*
 * Minimum and maximum price bounds, each given as a BigDecimal value with its display text.
 */
package app.driver.model

import java.math.BigDecimal

data class PriceControl(
    val minPriceValue: BigDecimal,
    val minPriceText: String,
    val maxPriceValue: BigDecimal,
    val maxPriceText: String,
)
