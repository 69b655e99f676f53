/*
 * Sends payment and price-offer analytics events through the injected AnalyticsManager, with one
 * method per screen view or click. Most methods send a bare event. trackWrongPrice and
 * trackOfferDoneClick attach string parameters, and trackAddPaymentClick picks its event from the
 * ActionPlace. No state is kept between calls, so the methods can be called in any order.
 */
package analytics

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.payment.PaymentItem
import tracking.ActionPlace

import java.math.BigDecimal

class PaymentAnalyticsTracker(private val analyticsManager: AnalyticsManager) {

    fun trackWrongPrice(isLowPrice: Boolean, wrongPrice: BigDecimal, orderTypeId: Long?) {
        // Builds the parameters, then drops any blank value. A null orderTypeId becomes "" and the
        // order_type_id key is left out. For example, isLowPrice=true, wrongPrice=150.00 and
        // orderTypeId=null send {wrong_reason=low_price, wrong_price=150.00}, and BigDecimal keeps
        // the scale in its text.
        val wrongReason = if (isLowPrice) "low_price" else "high_price"
        val params = mapOf(
            "wrong_reason" to wrongReason,
            "wrong_price" to wrongPrice.toString(),
            "order_type_id" to (orderTypeId?.toString() ?: "")
        ).filterValues { value -> value.isNotBlank() }
        analyticsManager.sendEventWithParams(AnalyticsEvent.CLIENT_PRICE_WRONG_PRICE_SHOW, params)
    }

    fun trackDefaultMethodsView() {
        analyticsManager.sendEvent(AnalyticsEvent.CITY_DEFAULT_METHODS_VIEW)
    }

    fun trackAddPaymentClick(actionPlace: ActionPlace) {
        // The when is used as a value and has no else branch, so it must cover every ActionPlace.
        // Adding a constant there will not compile until it is mapped to an event here.
        when (actionPlace) {
            ActionPlace.OFFER_PRICE -> AnalyticsEvent.CITY_OFFER_PRICE_ADD_CLICK
            ActionPlace.PAYMENT_METHODS -> AnalyticsEvent.CITY_DEFAULT_METHODS_ADD_CLICK
        }.let { event ->
            analyticsManager.sendEvent(event)
        }
    }

    fun trackDefaultMethodsBackClick() {
        analyticsManager.sendEvent(AnalyticsEvent.CITY_DEFAULT_METHODS_BACK_CLICK)
    }

    fun trackDefaultMethodsEditView() {
        analyticsManager.sendEvent(AnalyticsEvent.CITY_DEFAULT_METHODS_EDIT_VIEW)
    }

    fun trackDefaultMethodsEditClick() {
        analyticsManager.sendEvent(AnalyticsEvent.CITY_DEFAULT_METHODS_EDIT_CLICK)
    }

    fun trackDefaultMethodsDeleteSuccessView() {
        analyticsManager.sendEvent(AnalyticsEvent.CITY_DEFAULT_METHODS_DELETE_SUCCESS_VIEW)
    }

    fun trackDefaultMethodsDeleteErrorView() {
        analyticsManager.sendEvent(AnalyticsEvent.CITY_DEFAULT_METHODS_DELETE_ERROR_VIEW)
    }

    fun trackDefaultMethodsEditDeleteClick() {
        analyticsManager.sendEvent(AnalyticsEvent.CITY_DEFAULT_METHODS_EDIT_DELETE_CLICK)
    }

    fun trackOfferView() {
        analyticsManager.sendEvent(AnalyticsEvent.CITY_OFFER_YOUR_PRICE_VIEW)
    }

    fun trackOfferEnterClick() {
        analyticsManager.sendEvent(AnalyticsEvent.CITY_OFFER_YOUR_PRICE_ENTER_CLICK)
    }

    fun trackOfferChangeMethodClick() {
        analyticsManager.sendEvent(AnalyticsEvent.CITY_OFFER_YOUR_PRICE_CHANGE_METHOD_CLICK)
    }

    fun trackDefaultMethodsEditBackClick() {
        analyticsManager.sendEvent(AnalyticsEvent.CITY_DEFAULT_METHODS_EDIT_BACK_CLICK)
    }

    fun trackOfferDoneClick(paymentItem: PaymentItem) {
        // The method is sent as the text of its string template, whatever its toString produces.
        val params = mapOf(
            "payment_method" to "${paymentItem.method}"
        )
        analyticsManager.sendEventWithParams(AnalyticsEvent.CITY_OFFER_YOUR_PRICE_DONE_CLICK, params)
    }

}
