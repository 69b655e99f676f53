/*
 * Turns order-form actions into analytics events and never changes the order state. handle passes
 * each action and the current state to processAction. On the first call, processAction logs a
 * form-open event and, if both addresses are valid, the starting departure and price. It then
 * picks an event by action type. Most events go to AnalyticsManager, while address, entrance and
 * destination events go to the AppsFlyer wrapper. Price-set events are logged only when the new
 * price differs from the state's price, and the only mutable field is the first-call flag.
 */
package app.order.state

import app.pricing.PriceSetupSource
import app.order.WishesParams
import app.store.BaseBinder as BaseReducer
import app.address.model.Address
import app.pricing.PelleTixKind
import app.pricing.PriceType
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.AddressSourceType
import app.di.providers2.AppsFlyerAnalytics
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.analytics.events.AnalyticsParams
import text.join2.joinWrapped as joinToAnalyticsString
import app.navigation.screens.RideRepository
import tracking.ActionPlace
import java.math.BigDecimal

class OrderFormAnalyticsReducer(
    private val analytics: AnalyticsManager,
    private val welleViaGateway: RideRepository,
    private val user: UserProfileStore,
    private val appsflyerAnalytics: AppsFlyerAnalytics
) : BaseReducer<OrderState, FormAction>() {

    /**
     * Set to false on the first processAction call and never reset. The form-open event and the
     * starting-state logging therefore happen once per instance, on whichever action arrives
     * first, whatever its type.
     */
    private var isFirstState = true

    /**
     * The first-call block runs before the when. The first action gets the form-open events and
     * then also its own action-specific event below.
     */
    protected fun processAction(action: FormAction, state: OrderState) {
        if (isFirstState) {
            isFirstState = false
            // The form-open event marks the passenger as "new" or "old" from isNewPassenger on the
            // profile store.
            val passengerDone = if (user.isNewPassenger()) "new" else "old"

            val params = hashMapOf<String, Any?>(
                "passenger_done" to passengerDone,
                "order_type_id" to (state.orderType?.orderId ?: "")
            )

            analytics.logEvent(AnalyticsEvent.CLIENT_CITY_ORDER_FORM, params, true)

            // Checked only on the first call, because the flag has already been cleared. If the
            // form becomes ready later, the starting departure and price are not logged by this
            // path.
            if (isOrderFormReady(state)) {
                logInitialOrderState(state)
            }
        }

        when (action) {

            is DepartureCityAction -> {
                val address = action.address
                // Compared with the state's departure through equals, so picking the same address
                // again logs nothing. Whether the landing point is fixed is sent as the realness
                // flag, or null when there is no landing point.
                if (address != state.departure) {
                    logAddressChange(address, state.orderType?.orderId, address.associatedLandingPoint?.fixed)
                }
            }

            is DestinationCityAction -> {
                val address = action.address
                // Only the first destination is compared. A destination action whose address
                // differs from the first stop is logged, and an empty list makes firstOrNull null,
                // so any address is logged.
                if (address != state.destinationList.firstOrNull()) {
                    logAddressChange(address, state.orderType?.orderId, address.associatedLandingPoint?.fixed)
                }
            }

            is PinLocationAction -> {
                // Nothing is logged when there is no departure. The departure is copied with
                // source PIN, so the address event reports the pin as its origin. Realness comes
                // from the action's landing point, not from the address.
                state.departure?.let { address ->
                    logAddressChange(
                        addressData = address.copy(
                            source = AddressSourceType.PIN
                        ),
                        orderTypeId = state.orderType?.orderId,
                        isRealAddress = action.landingPoint.fixed
                    )
                }
            }

            is RequestEntranceAction -> {
                appsflyerAnalytics.logDepartureEdit(
                    state.departure?.address,
                    state.orderType?.orderId
                )
            }

            is EntranceAction -> {
                appsflyerAnalytics.logEntrance(
                    state.departure?.address,
                    action.entrance,
                    state.orderType?.orderId
                )
            }

            is DestinationAddressAction -> {
                appsflyerAnalytics.logDestinationAddress(action.address, state.orderType?.orderId)
            }

            is AverageTaxiPriceResultAction -> {
                // The recommended price counts as a set price only if it differs from the state's
                // price. The tooltip event below is logged every time.
                logSetPriceIfChanged(action.price, PriceSetupSource.RECPRICE, state.orderType?.orderId, state.price)
                logRecPriceTooltipView(action, state)
            }

            is HighrateOptionsDialogShowedAction -> when (action.type) {
                PriceType.REC_PRICE -> logRecPriceEvent(
                    AnalyticsEvent.CITY_CLIENT_REC_PRICE_VIEW,
                    state, action.type, action.price
                )

                PriceType.DEMO -> logRecPriceEvent(
                    AnalyticsEvent.CITY_CLIENT_DEMO_DIALOG_VIEW,
                    state, action.type, action.price
                )
            }

            is HighrateOptionsDialogAcceptClickedAction -> when (action.type) {
                PriceType.REC_PRICE -> logRecPriceEvent(
                    AnalyticsEvent.CITY_CLIENT_REC_PRICE_ACCEPT_CLICK,
                    state, action.type, action.price
                )

                PriceType.DEMO -> {
                    // For the DEMO type, the action's demo flag picks between the demo-order and
                    // real-order click events.
                    if (action.demo) {
                        logRecPriceEvent(
                            AnalyticsEvent.CITY_CLIENT_CREATE_DEMO_ORDER_CLICK,
                            state, action.type, action.price
                        )
                    } else {
                        logRecPriceEvent(
                            AnalyticsEvent.CITY_CLIENT_CREATE_REAL_ORDER_CLICK,
                            state, action.type, action.price
                        )
                    }
                }
            }

            is HighrateOptionsDialogCancelClickedAction -> {
                logRecPriceEvent(
                    AnalyticsEvent.CITY_CLIENT_REC_PRICE_CANCEL_CLICK,
                    state, action.type, action.price
                )
            }

            is PelleTixDialogShowedAction -> when (action.type) {
                PelleTixKind.SUGGEST_RAISE_PRICE -> logPriceDialogEvent(
                    AnalyticsEvent.CITY_CLIENT_SUGGEST_RAISE_PRICE_VIEW,
                    state, action.type, action.price
                )

                PelleTixKind.CLARIFICATION -> logPriceDialogEvent(
                    AnalyticsEvent.CITY_CLIENT_CLARIFICATION_DIALOG_VIEW,
                    state, action.type, action.price
                )

                PelleTixKind.MIN_PRICE -> logPriceDialogEvent(
                    AnalyticsEvent.CITY_CLIENT_MIN_PRICE_VIEW,
                    state, action.type, action.price
                )

                PelleTixKind.MAX_PRICE -> logPriceDialogEvent(
                    AnalyticsEvent.CITY_CLIENT_MAX_PRICE_VIEW,
                    state, action.type, action.price
                )
            }

            is PelleTixDialogAcceptClickedAction -> when (action.type) {
                PelleTixKind.SUGGEST_RAISE_PRICE -> logPriceDialogEvent(
                    AnalyticsEvent.CITY_CLIENT_SUGGEST_RAISE_PRICE_ACCEPT_CLICK,
                    state, action.type, action.price
                )

                PelleTixKind.CLARIFICATION -> logPriceDialogEvent(
                    AnalyticsEvent.CITY_CLIENT_CLARIFICATION_CONTINUE_CLICK,
                    state, action.type, action.price
                )

                PelleTixKind.MIN_PRICE -> logPriceDialogEvent(
                    AnalyticsEvent.CITY_CLIENT_MIN_PRICE_ACCEPT_CLICK,
                    state, action.type, action.price
                )

                else -> {}
            }

            is PelleTixDialogIgnoreRiseClickedAction -> {
                // The ignore click always uses the raise-price ignore event, with param keys
                // chosen by the action's own type.
                logPriceDialogEvent(
                    AnalyticsEvent.CITY_CLIENT_SUGGEST_RAISE_PRICE_IGNORE_CLICK,
                    state, action.type, action.price
                )
            }

            is PelleTixDialogCancelClickedAction -> when (action.type) {
                PelleTixKind.SUGGEST_RAISE_PRICE -> logPriceDialogEvent(
                    AnalyticsEvent.CITY_CLIENT_SUGGEST_RAISE_PRICE_CANCEL_CLICK,
                    state, action.type, action.price
                )

                PelleTixKind.MIN_PRICE -> logPriceDialogEvent(
                    AnalyticsEvent.CITY_CLIENT_MIN_PRICE_CANCEL_CLICK,
                    state, action.type, action.price
                )

                else -> {}
            }

            is ChangeCityAction -> {
                // A price change goes through the same changed-price check as the recommended
                // price.
                logPriceChange(state, action.price, action.isRecPrice)
            }

            is Highrate -> {
                // The create-order event is logged only when the options are WishesParams. Any
                // other options type logs nothing for this action.
                val options = state.options
                if (options is WishesParams) {
                    // Missing order id, price and departure become empty strings, while the
                    // currency may stay null. Destinations are joined with the given braces and
                    // quote wrapper.
                    val analyticsParams = AnalyticsParams(
                        orderId = welleViaGateway.getOrderId()?.toString() ?: "",
                        price = state.price?.toPlainString() ?: "",
                        currency = user.getCity()?.currencyCode,
                        addressFrom = state.departure?.address ?: "",
                        addressesTo = state.destinationList.map { it.address }
                            .joinToAnalyticsString(braces = "{" to "}", elementWrapper = "'")
                    )

                    // This map is flattened with toString into one "wishes" entry. For example, a
                    // non-blank comment with wishes a and b gives {comment=true, wishes=[a, b]}.
                    val extraParams = mapOf(
                        "comment" to state.commentText.isNotBlank(),
                        "wishes" to options.wishes.filter { it.isChecked }.map { it.name }
                    )

                    analytics.logEventWithOrderParams(
                        AnalyticsEvent.CLIENT_CITY_CREATE_ORDER,
                        analyticsParams,
                        linkedMapOf("wishes" to extraParams.toString())
                    )
                }
            }

            is SelectOrderTypeAction -> {
                analytics.logEvent(AnalyticsEvent.CLIENT_CITY_BUTTON_SIDEMENU_CLICK)
            }

            is OnBannerClickedAction -> {
                analytics.logEvent(
                    AnalyticsEvent.CLIENT_CITY_ORDER_FROM_BANNER_VIEW,
                    mapOf("banner_url" to action.link)
                )
            }

            is OnBannerClickedActionType -> {
                analytics.logEvent(
                    AnalyticsEvent.CLIENT_CITY_ORDER_FROM_BANNER_CLICK,
                    mapOf(
                        "banner_type" to action.type.name,
                        "banner_url" to action.link
                    )
                )
            }

            is CreateOrderAction -> {
                // The selected payment label from the order-type info is preferred. The state's
                // payment type description is used only when that label is null.
                val paymentType = state.orderTypeInfo?.getSelectedPaymentLabel()
                    ?: state.paymentType.description
                // Auto-accept is 1 only when autobid is both checked and enabled. Checked but
                // disabled gives 0.
                val bidAutoaccept = if (state.isAutobidChecked && state.isAutobidEnabled) 1 else 0

                analytics.logEventWithParams(
                    AnalyticsEvent.CITY_CLIENT_CREATE_ORDER_CLICK,
                    "af_price" to state.price?.toPlainString(),
                    "af_currency" to user.getCity()?.currencyCode,
                    "af_destination_a" to state.departure?.address,
                    "af_destination_b" to state.destinationList.firstOrNull()?.address,
                    "order_type_id" to state.orderType?.orderId,
                    "order_type" to state.orderType?.name,
                    "bid_autoaccept" to bidAutoaccept,
                    "payment_method" to paymentType,
                    "group" to state.orderType?.group,
                    "source" to state.addOrderSource.toString()
                )
            }

            is ShareClickAction -> {
                analytics.logEvent(AnalyticsEvent.CLIENT_CITY_BUTTON_SHARE_CLICK)
            }

            is RouteClickAction -> {
                analytics.logEvent(AnalyticsEvent.CLIENT_CITY_BUTTON_ROUTE_CLICK)
            }

            is LocationClickAction -> {
                analytics.logEvent(AnalyticsEvent.CLIENT_CITY_BUTTON_LOCATION_CLICK)
            }

            is ArrowScrollClickAction -> {
                analytics.logEvent(AnalyticsEvent.CLIENT_CITY_ORDER_ARROW_SCROLL_CLICK)
            }

            is ModuleInfoViewAction -> {
                analytics.logEvent(AnalyticsEvent.CLIENT_CITY_ORDER_FORM_MODULE_INFO_VIEW)
            }

            is ModuleSelectAction -> {
                analytics.logEvent(
                    AnalyticsEvent.CLIENT_CITY_ORDER_FORM_MODULE_SELECT_CLICK,
                    mapOf(
                        "module_name" to action.module.name,
                        "module_id" to action.module.id
                    )
                )
            }

            is WishesAction -> {
                // A blank comment is sent as null. Checked wish names go as one list string, such
                // as "[a, b]".
                analytics.logEventWithParams(
                    AnalyticsEvent.CLIENT_CITY_SET_WISHES,
                    "comment" to action.comment.ifBlank { null },
                    "wishes" to action.wishes.filter { it.isChecked }.map { it.name }.toString()
                )
            }

            is MapEtaAction -> {
                // An ETA of zero or fewer minutes is sent as null, while the coordinates are
                // always sent.
                analytics.logEventWithParams(
                    AnalyticsEvent.CLIENT_CITY_ORDER_FORM_ETA_ON_PIN_VIEW,
                    "eta" to action.eta.minutes.takeIf { it > 0 },
                    "latitude" to action.eta.latitude,
                    "longitude" to action.eta.longitude
                )
            }

            is OrderTypeTapAction -> {
                // no analytics event for this action
            }

            is DefaultPaymentClickAction -> {
                analytics.logEventWithParams(
                    AnalyticsEvent.CITY_DEFAULT_CLICK,
                    "payment_method" to state.orderTypeInfo?.getSelectedPaymentLabel()
                )
            }

            is TrackDefaultPaymentMethodChangeClick -> {
                // The action place alone picks the event, and both events carry the same
                // payment-label param.
                val eventKey = when (action.actionPlace) {
                    ActionPlace.OFFER_PRICE -> AnalyticsEvent.CITY_OFFER_PRICE_CHANGE_CLICK
                    ActionPlace.PAYMENT_METHODS -> AnalyticsEvent.CITY_DEFAULT_METHODS_CHANGE_CLICK
                }
                analytics.logEventWithParams(
                    eventKey,
                    "payment_method" to state.orderTypeInfo?.getSelectedPaymentLabel()
                )
            }

            is DeeplinkParameterPassAction -> {
                // (user.getCity()?.id).toString() gives the string "null" when no city is set.
                val eventParams = hashMapOf<String, Any>(
                    "user_id" to user.getUserId().toString(),
                    "city_id" to (user.getCity()?.id).toString(),
                )
                // The optional keys are added only when non-null, because the map takes only
                // non-null values.
                action.orderTypeId?.let { eventParams["order_type_id"] = it }
                action.source?.let { eventParams["source"] = it }
                analytics.logEvent(AnalyticsEvent.CLIENT_DEEPLINK_ORDER_CLICK, eventParams)
            }

            is OrderFormDiscountButtonClickAction -> {
                analytics.logEvent(AnalyticsEvent.CLIENT_ORDER_FORM_DISCOUNT_BUTTON_CLICK)
            }

            else -> {}
        }
    }

    /**
     * The form counts as ready only when both the departure and the destination are valid.
     */
    private fun isOrderFormReady(state: OrderState) =
        state.isDepartureValid && state.isDestinationValid

    /**
     * Logs the recommended-price tooltip with route and price details from the action's data.
     * toPlainString keeps the recommended price out of exponent form, so 1E+3 is sent as "1000".
     */
    private fun logRecPriceTooltipView(
        action: AverageTaxiPriceResultAction,
        state: OrderState
    ) {
        val orderTypeId = state.orderType?.orderId
        val orderTypeName = state.orderType?.name
        val params = hashMapOf<String, Any?>(
            "has_toll" to action.data.hasRoadCost(),
            "toll_price" to action.data.roadCost,
            "airport_fee" to action.data.airportFee,
            "recommended_price" to action.data.priceRecommended?.toPlainString(),
            "distance" to action.data.distance,
            "currency" to user.getCity()?.currencyCode,
            "duration" to action.data.duration,
            "order_type_id" to orderTypeId,
            "order_type" to orderTypeName,
            "discounted_price" to action.data.discountedPrice
        )
        analytics.logEvent(
            AnalyticsEvent.CITY_CLIENT_RECPRICE_TOOLTIP_VIEW,
            params
        )
    }

    /**
     * A null price logs nothing, and a null state price lets any non-null price through. compareTo
     * ignores scale: 100 and 100.00 count as equal and are not logged, whereas equals would treat
     * them as different.
     */
    private fun logSetPriceIfChanged(
        price: BigDecimal?,
        setupSource: PriceSetupSource,
        orderTypeId: String?,
        statePrice: BigDecimal?
    ) {
        if (price != null && (statePrice == null || statePrice.compareTo(price) != 0)) {
            analytics.logEvent(
                AnalyticsEvent.PASSENGER_SET_PRICE,
                mapOf(
                    "price" to price,
                    "setup_source" to setupSource.param,
                    "order_type_id" to orderTypeId
                )
            )
        }
    }

    /**
     * Runs only from the first-call block, and only when the form is ready.
     */
    private fun logInitialOrderState(state: OrderState) {
        // The departure is logged with no realness flag, so the default null applies.
        state.departure?.let { address ->
            logAddressChange(address, state.orderType?.orderId)
        }
        // A null state price is passed, so any non-null starting price is logged, with the CUSTOM
        // source.
        logSetPriceIfChanged(state.price, PriceSetupSource.CUSTOM, state.orderType?.orderId, null)
    }

    /**
     * order_type_id is always included. Currency and recommended price are added only for
     * REC_PRICE, so DEMO events carry just the order type.
     */
    private fun logRecPriceEvent(
        event: AnalyticsEvent,
        state: OrderState,
        priceType: PriceType,
        price: String?
    ) {
        val currencyCode = user.getCity()?.currencyCode
        val params = mutableMapOf<String, Any?>(
            "order_type_id" to state.orderType?.orderId
        )
        if (priceType == PriceType.REC_PRICE) {
            params["af_currency"] = currencyCode
            params["recommended_price"] = price
        }
        analytics.logEvent(event, params)
    }

    /**
     * The keys depend on the dialog kind, but currency is always present. CLARIFICATION and
     * MAX_PRICE also send order_type_id.
     */
    private fun logPriceDialogEvent(
        event: AnalyticsEvent,
        state: OrderState,
        priceType: PelleTixKind,
        price: String?
    ) {
        val currencyCode = user.getCity()?.currencyCode
        val orderTypeId = state.orderType?.orderId
        val params = mutableMapOf<String, Any?>(
            "af_currency" to currencyCode
        )

        when (priceType) {
            PelleTixKind.SUGGEST_RAISE_PRICE -> params["af_price"] = price
            PelleTixKind.CLARIFICATION -> {
                params["af_price"] = price
                params["order_type_id"] = orderTypeId
            }
            // MIN_PRICE sends the price under min_price and has no af_price.
            PelleTixKind.MIN_PRICE -> params["min_price"] = price
            PelleTixKind.MAX_PRICE -> {
                // MAX_PRICE ignores the price passed in and sends the state's price as a plain
                // string, or null when unset.
                params["af_price"] = state.price?.toPlainString()
                params["order_type_id"] = orderTypeId
            }
        }

        analytics.logEvent(event, params)
    }

    private fun logPriceChange(state: OrderState, price: BigDecimal?, isRecPrice: Boolean) {
        // isRecPrice marks a tap on the recommended price. Otherwise the change counts as a custom
        // price.
        val setupSource = if (isRecPrice) PriceSetupSource.TAP_ON_RECPRICE else PriceSetupSource.CUSTOM
        logSetPriceIfChanged(price, setupSource, state.orderType?.orderId, state.price)
    }

    /**
     * Forwards to the AppsFlyer wrapper. isRealAddress defaults to null for callers with no
     * landing point, as in the starting-state logging.
     */
    private fun logAddressChange(
        addressData: Address,
        orderTypeId: String?,
        isRealAddress: Boolean? = null
    ) {
        appsflyerAnalytics.logAddressChange(addressData, orderTypeId, isRealAddress)
    }

    /**
     * Entry point for each action. All the work is passed to processAction with the same action
     * and state.
     */
    override fun handle(action: FormAction, state: OrderState) {
        processAction(action, state)
    }
}
