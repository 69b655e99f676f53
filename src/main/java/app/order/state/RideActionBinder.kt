/*
 * Turns form actions and state into follow-up actions through three merged streams. Departure and
 * destination actions without the average-price flag are re-emitted as flagged copies. Flagged
 * ones, order type changes, banners and price edits start an average price request, throttled per
 * route through the shared lastUpdateTime. Each request yields InitialAction, then a
 * GetPricesResultAction or an error action. A GetPricesResultAction becomes an
 * AverageTaxiPriceResultAction only while its order type still matches the state.
 */
package app.order.state

import app.address.model.Address
import app.common.pairWith
import app.driver.model.AverageTaxiPrice
import app.order.OrderType
import app.store.Binder
import com.obsazo.taxi.rides.core.repository.entity.AverageTaxiPriceValidError
import driver.tracking.FormInteractor
import io.reactivex.rxjava3.core.Observable
import features.FeatureToggler
import java.math.BigDecimal

class RideActionBinder(
    private val interactor: FormInteractor,
    private val featureToggler: FeatureToggler
) : Binder<OrderState, OrderAction> {

    /**
     * Inputs of one price request. matchesRoute ignores both prices and lastAction, so a request
     * that differs only in price counts as the same route for the 30-second throttle.
     */
    private data class BindData(
        val departure: Address?,
        val destinationList: List<Address>,
        val orderType: OrderType?,
        val deeplinkPrice: BigDecimal?,
        val statePrice: BigDecimal?,
        val paymentMethod: String,
        val lastAction: FormAction
    ) {

        fun matchesRoute(other: BindData) =
            departure == other.departure &&
                destinationList == other.destinationList &&
                orderType == other.orderType &&
                paymentMethod == other.paymentMethod
    }

    /**
     * Milliseconds of the last request not caused by a price edit; it is written in flatMap and
     * read by the distinctUntilChanged comparator. While it is 0, nothing is throttled.
     */
    private var lastUpdateTime = 0L

    companion object {}

    override fun bind(
        actions: Observable<FormAction>,
        state: Observable<FormState>
    ): Observable<FormAction> {
        return Observable.mergeArray(
            bindDeeplinkPrice(actions, state),
            bindStatePriceChanges(actions, state),
            bindOutputActions(actions)
        )
    }

    // Average price requests
    private fun bindDeeplinkPrice(
        actions: Observable<FormAction>,
        state: Observable<FormState>
    ): Observable<FormAction> {
        // Route fields come from the action when it carries them, otherwise from the state, and
        // items whose order type is null or not sttEnabled are dropped. distinctUntilChanged
        // compares each item with the one just before it. After a request at 1,000 ms, the same
        // route at 20,000 ms (19,000 < 30,000) is dropped, while at 35,000 ms it passes. Price
        // edits never update the time, so an edit on an unchanged route within 30 seconds of the
        // last request is dropped.
        return actions.pairWith(state)
            .filter { (action, stateSnapshot) -> shouldBind(action, stateSnapshot) }
            .map { (action, formState) ->
                BindData(
                    departure = resolveDeparture(action, formState),
                    destinationList = resolveDestinations(action, formState),
                    orderType = resolveOrderType(action, formState),
                    deeplinkPrice = formState.deeplinkPrice,
                    statePrice = formState.price,
                    paymentMethod = formState.getPaymentDescription(),
                    lastAction = action
                )
            }
            .filter { it.orderType?.sttEnabled == true }
            // The same route is not requested again within 30 seconds
            .distinctUntilChanged { old: BindData, new: BindData ->
                old.matchesRoute(new) &&
                    System.currentTimeMillis() - lastUpdateTime < 30 * 1000L
            }
            .flatMap { data: BindData ->
                if (data.departure != null && data.destinationList.isNotEmpty()) {
                    // Price edits leave the throttle window where it is, so they do not postpone
                    // the next route request.
                    if (data.lastAction !is PriceEditedAction) {
                        lastUpdateTime = System.currentTimeMillis()
                    }
                    requestAveragePrice(
                        data.departure,
                        data.destinationList,
                        data.orderType,
                        data.deeplinkPrice,
                        data.statePrice,
                        featureToggler.isRedesignEnabled(),
                        data.paymentMethod,
                        data.lastAction
                    )
                } else {
                    // Without a departure or any destination, no request is made and the throttle
                    // time stays as it was.
                    Observable.just<FormAction>(EmptyAction)
                }
            }
    }

    // Price results for the current order type
    private fun bindStatePriceChanges(
        actions: Observable<FormAction>,
        state: Observable<FormState>
    ): Observable<FormAction> {
        // Only results whose order type equals the state's current one pass, so a response for a
        // previously selected order type cannot set the price.
        return actions.ofType(GetPricesResultAction::class.java)
            .pairWith(state)
            .filter { (action, stateSnapshot) ->
                action.orderType == stateSnapshot.orderType
            }
            .map { (action, _) ->
                AverageTaxiPriceResultAction(
                    data = action.data,
                    text = action.text,
                    priceToSet = action.priceToSet,
                    isRecommendedPrice = action.isRecommendedPrice,
                    isRedesign = action.isRedesign
                )
            }
    }

    // Re-emits location actions with the average price flag set
    private fun bindOutputActions(
        actions: Observable<FormAction>
    ): Observable<FormAction> {
        // Each unflagged departure or destination action is copied with isSetAveragePrice true,
        // which shouldBind accepts; the third DestinationChangedAction argument is that flag.
        return actions
            .filter { needsRefresh(it) }
            .map { action ->
                when (action) {
                    is DepartureAction -> DepartureAction(action.address, true)
                    is DepartureFromLocationAction -> DepartureFromLocationAction(action.address, true)
                    is DestinationChangedAction -> DestinationChangedAction(
                        action.updatedDestinations,
                        action.isFromDraft,
                        true,
                        action.isAutobidEnabled
                    )
                    else -> NoOpAction
                }
            }
    }

    // Logic Helpers
    // Actions that trigger an average price request
    private fun shouldBind(action: FormAction, state: FormState): Boolean {
        // A price edit starts a request unless orderTypeInfo reports a triggered fallback; a null
        // orderTypeInfo counts as not triggered.
        return when (action) {
            is DepartureFromLocationAction -> action.isSetAveragePrice
            is DepartureAction -> action.isSetAveragePrice
            is DestinationChangedAction -> action.isSetAveragePrice
            is AverageTaxiPriceAfterOrderTypeChangedAction, is BannerAction -> true
            is PriceEditedAction -> state.orderTypeInfo?.isFallbackTriggered != true
            else -> false
        }
    }

    /**
     * For the three location actions this is the exact negation of shouldBind, so each one takes
     * exactly one of the two paths.
     */
    private fun needsReload(action: FormAction): Boolean {
        return when (action) {
            is DepartureFromLocationAction -> !action.isSetAveragePrice
            is DepartureAction -> !action.isSetAveragePrice
            is DestinationChangedAction -> !action.isSetAveragePrice
            else -> false
        }
    }

    private fun needsRefresh(action: FormAction): Boolean {
        return needsReload(action)
    }

    private fun resolveDeparture(action: FormAction, state: FormState): Address? {
        return when (action) {
            is DepartureAction -> action.address
            is DepartureFromLocationAction -> action.address
            else -> state.departure
        }
    }

    private fun resolveDestinations(action: FormAction, state: FormState): List<Address> {
        return when (action) {
            is DestinationChangedAction -> action.updatedDestinations
            else -> state.destinationList
        }
    }

    private fun resolveOrderType(action: FormAction, state: FormState): OrderType? {
        return when (action) {
            is AverageTaxiPriceAfterOrderTypeChangedAction -> action.orderType
            else -> state.orderType
        }
    }

    private fun requestAveragePrice(
        address: Address?,
        destinationList: List<Address>,
        orderType: OrderType?,
        deeplinkPrice: BigDecimal?,
        statePrice: BigDecimal?,
        isRedesign: Boolean,
        paymentMethod: String,
        action: FormAction
    ): Observable<FormAction> {
        // InitialAction is emitted first, then one mapped result. Errors become actions instead of
        // ending the stream: AverageTaxiPriceValidError becomes EmptyAction and any other error
        // becomes ErrorAction.
        return interactor.getAverageTaxiPrice(address, destinationList, orderType?.orderId, paymentMethod)
            .map { data ->
                computePriceState(
                    action,
                    statePrice,
                    deeplinkPrice,
                    isRedesign,
                    orderType,
                    data
                )
            }
            .onErrorReturn { error ->
                when (error) {
                    is AverageTaxiPriceValidError -> EmptyAction
                    else -> ErrorAction
                }
            }
            .toObservable()
            .startWithItem(InitialAction)
    }

    private fun computePriceState(
        action: FormAction,
        statePrice: BigDecimal?,
        deeplinkPrice: BigDecimal?,
        isRedesign: Boolean,
        orderType: OrderType?,
        data: AverageTaxiPrice
    ): FormAction {
        val serverValue = data.priceRecommended
        // A recommendation counts only when priceRecommended is positive; a null, zero or negative
        // value leaves hasServer false.
        val hasServer = serverValue != null && serverValue > BigDecimal.ZERO
        var newPrice: BigDecimal? = statePrice

        // A destination restored from a draft keeps the state price, but only when that price is
        // non-null.
        val isDraft = action is DestinationChangedAction && action.isFromDraft && statePrice != null
        // An edited price is kept only when it is non-null and differs from both the returned
        // price and the recommended one.
        val isEdit =
            action is PriceEditedAction &&
            statePrice != data.price &&
            statePrice != serverValue &&
            statePrice != null

        val isAi =
            featureToggler.isPriceRecommendationEnabled() && hasServer

        // The first matching branch wins, so an enabled recommendation overrides edits and drafts.
        // Take the toggle off, an edited statePrice of 300, price 200, priceRecommended 250 and no
        // discount: isEdit is true and 300 stays. With the toggle on, 250 is set instead, or 200
        // when hasDiscountedPrice. With no positive recommendation, no discount, draft or edit,
        // and a deeplinkPrice of 400, the price becomes 400.
        newPrice = when {
            isAi && data.hasDiscountedPrice() -> data.price
            isAi -> serverValue
            isDraft || isEdit -> newPrice
            data.hasDiscountedPrice() -> data.price
            hasServer -> serverValue
            deeplinkPrice != null -> deeplinkPrice
            else -> newPrice
        }

        // isRecommendedPrice follows hasServer alone, so it can be true even when an edit, draft
        // or discount price was chosen.
        return GetPricesResultAction(
            data = data,
            text = data.text,
            priceToSet = newPrice,
            isRecommendedPrice = hasServer,
            isRedesign = isRedesign,
            orderType = orderType
        )
    }
}
