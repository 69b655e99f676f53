/*
 * Emits price-badge tooltip actions for rush hour, discount and add-card discount, each only while
 * TooltipGate reports that tooltip unseen. Each stream checks the gate, pairs the action with the
 * latest order state, records a count of 1 through the gate as a side effect, and then emits a
 * TooltipAction. The merged output is debounced.
 */
package app.order.state

import app.common.withLatest
import app.order.RideItem
import app.store.Binder
import app.tooltip.TooltipGate
import io.reactivex.rxjava3.core.Observable
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class TooltipEpic(private val tooltipChecker: TooltipGate) : Binder<OrderState, OrderAction> {

    companion object {
        /**
         * Quiet period in milliseconds, passed to debounce with TimeUnit.MILLISECONDS.
         */
        private const val DEBOUNCE_TIMEOUT = 1500L
    }

    override fun bind(actions: Observable<OrderAction>, state: Observable<OrderState>): Observable<OrderAction> {
        // Debounce comes after the merge, so it spans all three streams. For example, a rush-hour
        // action at 0 s, a discount action at 1 s and then silence emit only the discount action,
        // at 2.5 s.
        return Observable.mergeArray(
            createRushHourActions(actions, state),
            createDiscountActions(actions, state),
            createAddCardDiscountActions(actions, state)
        )
            .debounce(DEBOUNCE_TIMEOUT, TimeUnit.MILLISECONDS)
    }

    private fun createRushHourActions(actions: Observable<OrderAction>, state: Observable<OrderState>): Observable<OrderAction> {
        return actions
            .filter { it is AutoRushHourAction && it.isRushHour && canShowTooltipThree() }
            .withLatest(state)
            .map {
                // The gate update runs inside map, upstream of the debounce in bind.
                applyRushHourTooltip()
                TooltipAction(RideItem.PriceBadge.RUSH_HOUR)
            }
    }

    private fun createDiscountActions(actions: Observable<OrderAction>, state: Observable<OrderState>): Observable<OrderAction> {
        // Any action type passes here. Only the two gate checks and the state's average price
        // restrict it.
        return actions
            .filter { canShowTooltipOne() && canShowTooltipTwo() }
            .withLatest(state)
            .filter { it.second.hasAverageTaxiPrice() }
            .map {
                applyDiscountTooltip()
                TooltipAction(RideItem.PriceBadge.DISCOUNT)
            }
    }

    /**
     * The BigDecimal check uses compareTo, so 0.00 matches ZERO; a null price or orderTypeInfo
     * fails, while an empty payment method list passes.
     */
    private fun createAddCardDiscountActions(actions: Observable<OrderAction>, state: Observable<OrderState>): Observable<OrderAction> {
        // Uses the same gate checks as the discount stream, in reverse order. It differs only in
        // the state test that follows.
        return actions
            .filter { canShowTooltipTwo() && canShowTooltipOne() }
            .withLatest(state)
            .filter { isZeroPriceWithoutPaidOptions(it) }
            .map {
                applyAddCardDiscountTooltip()
                TooltipAction(RideItem.RideItemType.DISCOUNT_WITH_ADD_CARD)
            }
    }

    // Discounted price is exactly zero and no payment method of the order type is paid
    private fun isZeroPriceWithoutPaidOptions(pair: Pair<OrderAction, OrderState>) =
        pair.second.averageTaxiPrice?.discountedPrice?.compareTo(BigDecimal.ZERO) == 0 &&
                pair.second.orderTypeInfo?.paymentMethods?.none { it.isPaid } == true


    private fun canShowTooltipOne() = tooltipChecker.isPriceDiscountTooltipUnseen()

    private fun canShowTooltipTwo() = tooltipChecker.isPriceDiscountWithCardTooltipUnseen()

    private fun canShowTooltipThree() = tooltipChecker.isRushHourTooltipUnseen()

    private fun applyDiscountTooltip() = tooltipChecker.setPriceDiscountTooltipCount(1)

    private fun applyRushHourTooltip() = tooltipChecker.setRushHourTooltipCount(1)

    private fun applyAddCardDiscountTooltip() = tooltipChecker.setPriceDiscountWithCardTooltipCount(1)
}
