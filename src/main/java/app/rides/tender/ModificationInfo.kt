/*
 * Wraps an order modification for display, copying its fields and formatting the current and
 * proposed prices; the modification itself is exposed as its handler.
 */
package app.rides.tender

import app.util2.DefaultCurrencyFormatter
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.editorder.OrderModificationData
import com.obsazo.taxi.rides.core.data.data.editorder.OrderModificationHandler
import java.math.BigDecimal

class ModificationInfo(data: OrdersData?, modification: OrderModificationData, priceGenerator: DefaultCurrencyFormatter) {

    val state = modification.state
    val type = modification.type
    val text = modification.text
    val notification = modification.notification
    /**
     * With null data the price is zero and the currency code is null.
     */
    val currentPriceText = priceGenerator.formatPriceWithSymbol(data?.price ?: BigDecimal.ZERO, data?.currencyCode)
    /**
     * Uses the current order's currency code, not one from the modified order, so both prices
     * share a currency; a missing new price formats as zero.
     */
    val newPriceText = priceGenerator.formatPriceWithSymbol(modification.order?.price ?: BigDecimal.ZERO, data?.currencyCode)
    val handler: OrderModificationHandler = modification
}
