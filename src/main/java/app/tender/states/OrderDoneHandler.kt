/*
 * On a driver-done event for the current order, it reports analytics and then stores and resets
 * the tender with the city manager. Whether or not the order matches, it overwrites the action's
 * notification texts and returns true, unlike the other handlers.
 */
package app.tender.states

import app.analytics.events.AnalyticsEvent
import app.common.longOrZero
import app.component.AppComponentHolder
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.stream_api.entity.ActionData
import javax.inject.Inject

class OrderDoneHandler : TenderHandler() {
    lateinit var user: UserProfileStore
        @Inject set

    init {
        AppComponentHolder.appComponent.injectClientCityDriverDoneHandler(this)
    }

    /**
     * Ride id becomes 0 when absent and currency becomes empty. Price uses toString on a nullable
     * value, so a missing price is sent as "null".
     */
    private fun trackOrderDoneEvent(tender: WelleViaData, event: AnalyticsEvent) {
        analytics.logEvent(
                event,
                "user_id" to user.getUserId(),
                "order_type_id" to tender.ordersData?.orderTypeId,
                "ride_id" to
                        tender.getOrderId()
                                .longOrZero(),
                "af_currency"
                        to
                        (tender.ordersData?.currencyCode
                                ?: ""),
                "af_price" to tender.ordersData?.price.toString(),
        )
    }

    private fun fillNotificationText(actionData: ActionData) {
        actionData.notifText = app.getString(R.string.code_last_ride_text)
        actionData.notifFullText = app.getString(R.string.code_last_ride_text)
        actionData.notifTitle = app.getString(R.string.code_app_name)
        actionData.notifTitle1 = app.getString(R.string.code_app_name)
        actionData.isShown = false
    }

    override fun handle(tender: WelleViaData, actionData: ActionData): Boolean {
        if (welleVia.getOrderId() == tender.getOrderId()) {
            courierAnalytics.onOrderDoneServer(
                    tender.ordersData,
                    tender.driverData?.userId,
            )

            // The first-order event is logged only while the new-passenger flag is set. Clearing
            // the flag right after means later orders log only CLIENT_CITY_ORDER_DONE.
            if (user.isNewPassenger()) {
                trackOrderDoneEvent(tender, AnalyticsEvent.CLIENT_ORDER_DONE_C1)
                user.setNewPassenger(false)
            }
            trackOrderDoneEvent(tender, AnalyticsEvent.CLIENT_CITY_ORDER_DONE)

            cityManager.setTender(tender)
            cityManager.resetTender()
        }
        // Runs for every order id. Both text fields get code_last_ride_text, both titles get
        // code_app_name, and isShown is set to false.
        fillNotificationText(actionData)
        return true
    }
}
