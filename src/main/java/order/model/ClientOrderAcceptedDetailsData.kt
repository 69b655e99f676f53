/*
 * Mutable ride details for an accepted order: route addresses, price texts, car options and the
 * driver's phone.
 */
package order.model

import app.common.emptyString

data class ClientOrderAcceptedDetailsData(
    var orderPointsAddresses: List<String>?,
    var orderCurrency: String? = null,
    var orderPrice: String? = null,
    var orderPriceContentDescription: String? = null,
    var waitingFeeDesc: String? = null,
    var orderDescription: String? = null,
    var isMinibus: Boolean = false,
    var isChildSeat: Boolean = false,
    var showOrderPriceChange: Boolean = false,
    var driverPhoneNumber: String? = String.emptyString()
) {

    /**
     * Declared outside the constructor, so equals, copy and toString ignore this flag.
     */
    var isActionEnabled: Boolean = true
}
