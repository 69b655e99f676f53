package app.legallimit

import app.driver.model.LegalLimit
import app.orderlimit.OrdersLimitCardParams

/**
 * The orders limit card shows the legal limit of orders as the server sends it.
 */
object LegalLimitMapper {

    fun map(legalLimit: LegalLimit): OrdersLimitCardParams = OrdersLimitCardParams(
        orderCountLimit = legalLimit.orderCountLimit,
        orderCount = legalLimit.orderCount,
        title = legalLimit.title,
        text = legalLimit.text,
        descriptionText = legalLimit.descriptionText,
        bottomText = legalLimit.bottomText,
        bottomTextUrl = legalLimit.bottomTextUrl
    )
}
