package requests

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersComponent
import com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersView
import javax.inject.Inject

/**
 * Opens the order as a tender: the bid dialog (DriverNewFreeOrderDialog) gets the order as JSON
 * under "order", next to the arguments the feed passed (e.g. "order_index"), and the orders view
 * shows it. What a smart notification hands on (SmartNotifOrderAction's accepted price and arrival
 * time, DriverMainPresenter's title) goes on under the names TenderBidArguments reads.
 */
class TenderDriverRequestHandler(component: LorvoVioOrdersComponent) : OrderRequestHandler {

    @Inject
    lateinit var ordersView: LorvoVioOrdersView

    @Inject
    lateinit var gson: Gson

    init {
        component.injectTenderRequestHandler(this)
    }

    override fun openOrder(data: OrdersData, bundle: Bundle?) {
        val arguments = bundle ?: Bundle()
        arguments.putString("order", gson.toJson(data))
        mapOf("snAcceptedPrice" to "confirmWithPrice", "snAcceptedArrivalTime" to "arrivalTime", "snTitle" to "title").forEach { (from, to) ->
            if (arguments.containsKey(from)) arguments.putAll(bundleOf(to to arguments.get(from)))
        }
        ordersView.restoreState(arguments)
    }
}
