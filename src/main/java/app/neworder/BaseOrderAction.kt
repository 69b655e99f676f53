/*
 * Base for actions on an offered order. acceptOrder reports the order id, hands the price to the
 * subclass's onAccept and then sends an acceptance analytics event. Subclasses finish arrival time
 * handling in onArrivalTimeChosen, using isArrivalTimeSatisfied to decide whether a time is still
 * needed. finishOrder closes the order view, first reporting the id to the repository for smart or
 * expired tenders.
 */
package app.neworder

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.analytics.mapper.OrderDtoMapper
import app.coroutines.RequestExecutor
import app.driverorder.convert.DriverOrderRepository
import arrivaltime.ChosenArrivalTime
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import com.obsazo.taxi.rides.ui.driver.newfreeorder.FreeOrderView
import com.github.terrakok.cicerone.Router
import lorvovio.tender.LorvoVioTenderLayoutScreen
import lorvovio.tender.TenderBidArguments
import java.math.BigDecimal

abstract class BaseOrderAction(private val order: OrdersData,
                               private val inputData: TenderBidArguments,
                               private val router: FreeOrderView.Listener,
                               private val ciceroneRouter: Router,
                               private val analytics: AnalyticsManager,
                               private val driverOrderRepository: DriverOrderRepository,
                               private val networkCallExecutor: RequestExecutor) {

    protected abstract fun onAccept(acceptedPrice: BigDecimal?)

    open fun onShown() {}

    open fun shouldSkipAcceptance(): Boolean {
        return false
    }

    open fun openDefaultScreen() {
        ciceroneRouter.navigateTo(LorvoVioTenderLayoutScreen)
    }

    open fun onOrderIdKnown(orderId: Long?) {}

    /**
     * onOrderIdKnown receives order.id even when it is null, and analytics is sent only after
     * onAccept returns.
     */
    fun acceptOrder(acceptedPrice: BigDecimal?, isProposedPrice: Boolean, gpsLocation: Location?) {
        onOrderIdKnown(order.id)
        onAccept(acceptedPrice)
        sendAnalytics(acceptedPrice, isProposedPrice, gpsLocation)
    }

    suspend fun finishOrder() {
        // The repository call needs a smart or expired tender and a known id; router.close() runs
        // in every case once execute returns.
        if (inputData.isSmartOrExpired()) {
            val orderId = order.id
            if (orderId != null) {
                networkCallExecutor.execute {
                    driverOrderRepository.notifyOrderId(orderId)
                }
            }
        }

        router.close()
    }

    abstract fun onArrivalTimeChosen(chosen: ChosenArrivalTime)

    /**
     * A missing config counts as no pre-choose, so this returns true; with both flags on, a null
     * or 0 toPointADuration makes it return false.
     */
    protected fun isArrivalTimeSatisfied(sector: DriverAppCitySectorData): Boolean {
        val orderArrivalTime = order.toPointADuration ?: 0
        val preChosenArrivalTime = sector.config?.isArrivalTimePreChoose ?: false
        val arrivalTimePickedAutomatically = sector.config?.isArrivalTimePickedAutomatically ?: false
        return !preChosenArrivalTime || (arrivalTimePickedAutomatically && orderArrivalTime > 0)
    }

    private fun sendAnalytics(acceptedPrice: BigDecimal?, proposed: Boolean, gpsLocation: Location?) {
        // driver_done is "new" for a proposed price and "old" otherwise; passenger_id falls back
        // to an empty string when the client or user id is missing.
        val driverDone = if (proposed) "new" else "old"
        val dataOnOrderReceived = hashMapOf<String, Any>(
            "driver_done" to driverDone,
            "passenger_id" to (order.clientData?.userId?.toString() ?: ""),
            "source" to inputData.getSource()
        )
        // own_price_select is added only for a given price that differs from the order price;
        // coordinates go in as strings only when a location is known.
        if (acceptedPrice != null && acceptedPrice != order.price) dataOnOrderReceived["own_price_select"] = true
        if (gpsLocation != null) {
            dataOnOrderReceived["driver_latitude"] = gpsLocation.latitude.toString()
            dataOnOrderReceived["driver_longitude"] = gpsLocation.longitude.toString()
        }
        val params = OrderDtoMapper.INSTANCE.map(order)
        analytics.sendEvent(
            AnalyticsEvent.DRIVER_CITY_REQUEST_NEW,
            params, dataOnOrderReceived, true
        )
    }
}
