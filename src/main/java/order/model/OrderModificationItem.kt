/*
 * Flattens an order modification into display values: its state, type and text, the new price as a
 * number and as formatted text in the order's currency, and the modification itself as its
 * handler. Every value is read once at construction.
 */
package order.model

import app.util2.DefaultCurrencyFormatter
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.editorder.OrderModificationData
import com.obsazo.taxi.rides.core.data.data.editorder.OrderModificationHandler
import com.obsazo.taxi.rides.core.data.data.editorder.OrderModificationState
import com.obsazo.taxi.rides.core.data.data.editorder.OrderModificationType
import java.math.BigDecimal

class OrderModificationItem(
    data: OrdersData?,
    modification: OrderModificationData,
    priceGenerator: DefaultCurrencyFormatter

) {

    val state: OrderModificationState = modification.state
    val type: OrderModificationType = modification.type
    val text: String? = modification.text
    val priceText: String
    val price: BigDecimal
    val handler: OrderModificationHandler
            get() = field

    init {
        priceText = priceGenerator.formatPriceWithSymbol(
            modification.order?.price ?: BigDecimal.ZERO,
            data?.currencyCode
        )
        // A modification without an order gives zero for both values, so priceText is zero
        // formatted with the data's currency code, which is null when data is null.
        price = modification.order?.price ?: BigDecimal.ZERO
        // This assignment compiles only because the modification data is itself an
        // OrderModificationHandler.
        handler = modification
    }

    // The handler that runs a follow-up once per modification, and the text shown with it.
    val event: OrderModificationHandler get() = handler
    val message: String? get() = text
}
