/*
 * Form action carrying an AverageTaxiPrice with display text, an optional price to apply, two
 * flags and an optional OrderType.
 */
package app.order.state

import app.driver.model.AverageTaxiPrice
import app.order.OrderType
import java.math.BigDecimal

data class GetPricesResultAction(
    val data: AverageTaxiPrice,
    val text: String,
    val priceToSet: BigDecimal?,
    val isRecommendedPrice: Boolean,
    val isRedesign: Boolean,
    val orderType: OrderType?
) : FormAction()
