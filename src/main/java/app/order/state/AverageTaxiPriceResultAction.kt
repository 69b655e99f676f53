package app.order.state

import app.driver.model.AverageTaxiPrice
import java.math.BigDecimal

/**
 * Data class equality compares priceToSet with BigDecimal.equals, so scale matters.
 */
data class AverageTaxiPriceResultAction(
    val data: AverageTaxiPrice,
    val text: String,
    val priceToSet: BigDecimal?,
    val isRecommendedPrice: Boolean,
    val isRedesign: Boolean
) : OrderAction() {
    /** The price put in the form, as the analytics read it. */
    val price: BigDecimal? get() = priceToSet
}
