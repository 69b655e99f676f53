/*
 * Sends info panel view and click events to AnalyticsManager. Both public methods dispatch on the
 * panel type. Six known types map to fixed AnalyticsEvent constants. Any other type, including
 * null, falls back to backend tracking, which names the event after the panel's analyticTag or the
 * button's analyticsEventName. Click handlers log only for the button action that matches their
 * panel, and putOrderId adds order_id only when the id is non-null and non-zero.
 */
package infopanel.analytics

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.analytics.events.AnalyticsSimpleEvent as CustomAnalyticsEvent
import app.ui.buttons.ButtonAction
import com.obsazo.taxi.rides.feature.infopanel.entity.InfoPanelData
import com.obsazo.taxi.rides.feature.infopanel.entity.components.button.Button
import infopanel.InfoPanelType
import infopanel.serialization.ActionTarget

class InfoPanelAnalytics(
    private val analyticsManager: AnalyticsManager
) : InfoPanelTracker {

    /**
     * The CALL_CLIENT panel is reported as the driver delivery view and CANCEL_ORDER as the city
     * delivery view, each with the order id when present.
     */
    override fun trackButtonView(
        infoPanelData: InfoPanelData,
        orderId: Long?,
        type: InfoPanelType?
    ) {
        when (type) {
            InfoPanelType.CALL_CLIENT -> { trackDriverDeliveryView(orderId) }
            InfoPanelType.CANCEL_ORDER -> { trackCityDeliveryView(orderId) }
            InfoPanelType.CARD_ONBOARDING -> { trackOnboardingCardView() }
            InfoPanelType.DELETE_CARD -> { trackDeleteCardView() }
            InfoPanelType.DISCOUNT_ADD_CARD -> { trackDiscountAddCardView() }
            InfoPanelType.DISCOUNT_SELECT_CARD -> { trackDiscountSelectCardView() }
            else -> trackBackendView(infoPanelData, orderId)
        }
    }

    /**
     * Uses the same type mapping as trackButtonView, so each click event pairs with the view event
     * of the same panel, whose name several handlers reuse as uip_id.
     */
    override fun trackButtonClick(
        infoPanelData: InfoPanelData,
        button: Button,
        orderId: Long?,
        type: InfoPanelType?,
    ) {
        when (type) {
            InfoPanelType.CALL_CLIENT -> { trackCallClick(button, orderId) }
            InfoPanelType.CANCEL_ORDER -> { trackCancelOrderClick(button, orderId) }
            InfoPanelType.CARD_ONBOARDING -> { trackAddCardClick(button) }
            InfoPanelType.DELETE_CARD -> { trackDeleteCardClick(button) }
            InfoPanelType.DISCOUNT_ADD_CARD -> { trackDiscountAddCardClick(button) }
            InfoPanelType.DISCOUNT_SELECT_CARD -> { trackDiscountSelectCardClick(button) }
            else -> trackBackendClick(infoPanelData, button, orderId)
        }
    }

    private fun trackBackendView(
        infoPanelData: InfoPanelData,
        orderId: Long?
    ) {
        // Without an analyticTag there is no event name, so nothing is logged.
        if (infoPanelData.analyticTag.isNullOrBlank()) { return }

        // The source is ActionTarget.BACKEND as a string, unlike the DEEPLINK source of the fixed
        // card panels.
        val data = hashMapOf<String, Any?>().apply {
            orderId.putOrderId(this)
            this["source"] = ActionTarget.BACKEND.toString()
        }

        analyticsManager.logEvent(CustomAnalyticsEvent(infoPanelData.analyticTag.toString()), data)
    }

    /**
     * Both the button's event name and the panel tag must be non-blank; the tag is sent as uip_id
     * so the click can be tied to its backend view.
     */
    private fun trackBackendClick(infoPanelData: InfoPanelData, button: Button, orderId: Long?) {
        if (button.analyticsEventName.isNullOrBlank()) {
            return
        }

        if (infoPanelData.analyticTag.isNullOrBlank()) {
            return
        }

        val data = hashMapOf<String, Any?>().apply {
            this["uip_id"] = infoPanelData.analyticTag
            orderId.putOrderId(this)
            this["source"] = ActionTarget.BACKEND.toString()
        }

        analyticsManager.logEvent(CustomAnalyticsEvent(button.analyticsEventName.toString()), data)
    }

    /**
     * Both discount panels send only the DEEPLINK source, with no order id.
     */
    private fun trackDiscountSelectCardView() {
        analyticsManager.logEvent(
            event = AnalyticsEvent.CLIENT_DISCOUNT_UIP_SELECT_CARD_VIEW,
            values = mapOf("source" to ActionTarget.DEEPLINK.toString())
        )
    }

    /**
     * Only CLOSE (skip) and DEEPLINK (select card) buttons are reported; other actions log
     * nothing.
     */
    private fun trackDiscountSelectCardClick(button: Button) {
        val event = when (button.action) {
            ButtonAction.CLOSE -> {
                AnalyticsEvent.CLIENT_DISCOUNT_UIP_SELECT_CARD_SKIP_BUTTON_CLICK
            }
            ButtonAction.DEEPLINK -> {
                AnalyticsEvent.CLIENT_DISCOUNT_UIP_SELECT_CARD_SELECT_CARD_BUTTON_CLICK
            }
            else -> null
        }
        if (event == null) { return }

        analyticsManager.logEvent(
            event = event,
            values = mapOf("source" to ActionTarget.DEEPLINK.toString())
        )
    }

    private fun trackDiscountAddCardView() {
        analyticsManager.logEvent(
            AnalyticsEvent.CLIENT_DISCOUNT_UIP_ADD_CARD_VIEW,
            mapOf("source" to ActionTarget.DEEPLINK.toString())
        )
    }

    /**
     * ADD_CARD and CLOSE map to the add and skip events; other actions log nothing.
     */
    private fun trackDiscountAddCardClick(button: Button) {
        val event = when (button.action) {
            ButtonAction.ADD_CARD -> {
                AnalyticsEvent.CLIENT_DISCOUNT_UIP_ADD_CARD_ADD_CARD_BUTTON_CLICK
            }
            ButtonAction.CLOSE -> {
                AnalyticsEvent.CLIENT_DISCOUNT_UIP_ADD_CARD_SKIP_BUTTON_CLICK
            }
            else -> null
        }

        if (event == null) { return }

        analyticsManager.logEvent(
            event,
            values = mapOf("source" to ActionTarget.DEEPLINK.toString())
        )
    }

    private fun trackDeleteCardView() {
        // Logged with no parameters, unlike the other fixed views.
        analyticsManager.logEventWithoutParams(AnalyticsEvent.CITY_DEFAULT_METHODS_DELETE_VIEW)
    }

    /**
     * Only a DELETE_CARD action is reported, with the delete view's event name as uip_id and no
     * source or order id.
     */
    private fun trackDeleteCardClick(button: Button) {
        if (button.action != ButtonAction.DELETE_CARD) {
            return
        }

        val data = hashMapOf<String, Any?>().apply {
            this["uip_id"] = AnalyticsEvent.CITY_DEFAULT_METHODS_DELETE_VIEW.getEventName()
        }

        analyticsManager.logEvent(
            AnalyticsEvent.CITY_DEFAULT_METHODS_DELETE_CLICK,
            data
        )
    }

    private fun trackOnboardingCardView() {
        analyticsManager.logEvent(
            AnalyticsEvent.CITY_ONBOARDING_CARD_VIEW,
            mapOf("source" to ActionTarget.DEEPLINK.toString())
        )
    }

    /**
     * Only an ADD_CARD action is reported, linked to the onboarding view through uip_id.
     */
    private fun trackAddCardClick(button: Button) {
        if (button.action != ButtonAction.ADD_CARD) {
            return
        }

        analyticsManager.logEvent(
            AnalyticsEvent.CITY_ONBOARDING_CARD_ADD_CLICK,
            mapOf(
                "uip_id" to AnalyticsEvent.CITY_ONBOARDING_CARD_VIEW.getEventName(),
                "source" to ActionTarget.DEEPLINK.toString()
            )
        )
    }

    /**
     * Reached for the CANCEL_ORDER panel; the map stays empty when the order id is null or zero.
     */
    private fun trackCityDeliveryView(orderId: Long?) {
        analyticsManager.logEvent(
            event = AnalyticsEvent.CITY_CAR_DELIVERY_VIEW,
            values = hashMapOf<String, Any?>().apply { orderId.putOrderId(this) }
        )
    }

    private fun trackCancelOrderClick(
        button: Button,
        orderId: Long?
    ) {
        // Only a CANCEL_ORDER action counts; the uip_id ties the click to the city delivery view.
        if (button.action != ButtonAction.CANCEL_ORDER) {
            return
        }

        val data = hashMapOf<String, Any?>().apply {
            this["uip_id"] = AnalyticsEvent.CITY_CAR_DELIVERY_VIEW.getEventName()
            orderId.putOrderId(this)
        }

        analyticsManager.logEvent(
            event = AnalyticsEvent.CITY_CAR_DELIVERY_CANCEL_CLICK,
            values = data
        )
    }

    /**
     * Reached for the CALL_CLIENT panel; the order id is the only possible value.
     */
    private fun trackDriverDeliveryView(orderId: Long?) {
        analyticsManager.logEvent(
            event = AnalyticsEvent.DRIVER_CAR_DELIVERY_VIEW,
            values = hashMapOf<String, Any?>().apply { orderId.putOrderId(this) }
        )
    }

    /**
     * Only a CALL action counts; uip_id names the driver delivery view.
     */
    private fun trackCallClick(button: Button, orderId: Long?) {
        if (button.action != ButtonAction.CALL) {
            return
        }

        val data = hashMapOf<String, Any?>().apply {
            this["uip_id"] = AnalyticsEvent.DRIVER_CAR_DELIVERY_VIEW.getEventName()
            orderId.putOrderId(this)
        }

        analyticsManager.logEvent(
            event = AnalyticsEvent.DRIVER_CAR_DELIVERY_CALL_CLICK,
            values = data
        )
    }

    /**
     * Zero is treated like null, so an order id of 0 never reaches the event, while 42 is stored
     * as order_id 42.
     */
    private fun Long?.putOrderId(dataMap: HashMap<String, Any?>) {
        val orderId = this

        if (orderId != null && orderId != 0L) {
            dataMap["order_id"] = orderId
        }
    }
}
