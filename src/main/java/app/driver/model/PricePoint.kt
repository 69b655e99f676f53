/*
 * A single BigDecimal price together with its display text and title.
 */
package app.driver.model

import java.math.BigDecimal

data class PricePoint(
    val price: BigDecimal,
    val text: String,
    val title: String
)
