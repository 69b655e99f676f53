/*
 * Form action carrying nullable start and end coordinates, a price, an order type id and a source.
 */
package app.order.state

import java.math.BigDecimal

data class DeeplinkParameterPassAction(
    val startLongitude: Double?,
    val startLatitude: Double?,
    val endLatitude: Double?,
    val endLongitude: Double?,
    val price: BigDecimal?,
    val orderTypeId: String?,
    val source: String?
) : FormAction()
