/*
 * Pairs a numeric price with its formatted display text.
 */
package app.pricing

import java.math.BigDecimal

data class Price(val value: BigDecimal, val valueString: String)
