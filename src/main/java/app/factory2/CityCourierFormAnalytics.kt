/*
 * Sends the courier order form's steps to AnalyticsManager. Each public track method names an
 * event and passes the current OrderState to send. If the order is not a courier order, send
 * returns early. Otherwise it builds AnalyticsParams from the departure, the destination list, the
 * price and the user's city currency. Only trackOrderResult passes an order id, and only
 * trackOrderTypeChanged adds extra values.
 */
package app.factory2

import android.content.Context
import app.analytics.events.AnalyticsAlias
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.analytics.events.AnalyticsParams
import app.analytics.events.AnalyticsSimpleEvent
import app.order.state.OrderState
import com.obsazo.taxi.rides.core.data.UserProfileStore
import java.math.BigDecimal

/**
 * The courier order form's analytics: each step of a courier order (addresses, type, price, the
 * created order) goes to the app's AnalyticsManager with the form's order fields. Forms of other
 * order types send nothing here.
 */
class CityCourierFormAnalytics(
    private val analytics: AnalyticsManager,
    private val user: UserProfileStore,
    private val context: Context,
) {

    /**
     * The price given here replaces the default state.price. A null price leaves the price
     * parameter null.
     */
    fun trackPrice(state: OrderState, price: BigDecimal?) =
        send(state, AnalyticsEvent.COURIER_CLIENT_SET_PRICE_CLICK, price = price)

    fun trackDatePickerOpened(state: OrderState) = send(state, AnalyticsSimpleEvent("courier.client.date_picker.click"))

    fun trackFormError(state: OrderState) = send(state, AnalyticsSimpleEvent("courier.client.order_form_error.view"))

    fun trackFormCleared(state: OrderState) = send(state, AnalyticsSimpleEvent("courier.client.order_form_clear.click"))

    fun trackOrderTypeChanged(state: OrderState, typeName: String) =
        send(state, AnalyticsEvent.COURIER_CLIENT_SET_TYPE_CLICK, values = mapOf("type" to typeName))

    fun trackDepartureChanged(state: OrderState) = send(state, AnalyticsEvent.COURIER_CLIENT_SET_POINT_FROM_CLICK)

    fun trackPickupEdit(state: OrderState) = send(state, AnalyticsEvent.COURIER_CLIENT_AUTOCOMPLETE_VIEW_VIEW)

    fun trackSelectDeparture(state: OrderState) = send(state, AnalyticsEvent.COURIER_CLIENT_AUTOCOMPLETE_SELECT_CLICK)

    fun trackDestinationChanged(state: OrderState) = send(state, AnalyticsEvent.COURIER_CLIENT_SET_POINT_TO_CLICK)

    fun trackOrderResult(state: OrderState, orderId: String?) =
        send(state, AnalyticsEvent.COURIER_CLIENT_ORDER_CREATED_MESSAGE, orderId = orderId)

    private fun send(
        state: OrderState,
        event: AnalyticsAlias,
        price: BigDecimal? = state.price,
        orderId: String? = null,
        values: Map<String, Any?>? = null,
    ) {
        // A null order type counts as non-courier. The check isCourier != true holds for both
        // false and null, so neither is logged.
        if (state.orderType?.isCourier != true) return
        // toPlainString avoids exponent notation, so 1E+3 is sent as "1000". Destinations are
        // joined with the default ", ", so addresses A and B give "A, B", and an empty list gives
        // an empty string. The currency is null when the user has no city.
        val params = AnalyticsParams(
            orderId = orderId,
            price = price?.toPlainString(),
            currency = user.getCity()?.currencyCode,
            addressFrom = state.departure?.address,
            addressesTo = state.destinationList.joinToString { it.address },
        )
        // values is null for every event except the order type change, which sends a single "type"
        // entry.
        analytics.logEvent(event, params, values)
    }
}
