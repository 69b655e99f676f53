/*
 * Shows one tooltip at a time over the order form for rush-hour, discount and add-card ride items,
 * and reports tooltip actions to analytics. showTooltipFor picks an anchor view and a tag for the
 * item, skips when any of its three tooltips is already registered or no anchor exists, and posts
 * creation to the main thread. The built tooltip is registered in the shared OverlayRegistry under
 * its tag, and later visibility commands hide or reveal it by that same tag. Button clicks go to
 * the onButtonAction callback and to analytics, and hiding the tooltip records a SHOW event.
 * cancelPendingTooltip drops a queued tooltip that has not been built yet.
 */
package app.di.order

import android.os.Handler
import android.os.Looper
import android.view.View
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.common.emptyString
import app.order.RideItem
import app.result.StringRes
import app.tooltip2.TooltipAction
import app.tooltip2.fromBuilder
import app.ui.bindings.OrderFormBinding
import app.ui.events.Tooltip
import java.util.UUID
import ui.overlay.OverlayRegistry

class TooltipPresenter(
    private val overlayManager: OverlayRegistry,
    private val analyticsManager: AnalyticsManager,
    private val onButtonAction: (RideItem) -> Unit,
) {
    /**
     * Main-looper handler, so showTooltip, which runs only through this handler, builds tooltips
     * on the UI thread even when showTooltipFor is called from elsewhere.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Tags are random per presenter instance, so two presenters sharing one registry do not find
     * or hide each other's tooltips.
     */
    private val rushHourTag = UUID.randomUUID().toString()
    private val discountTag = UUID.randomUUID().toString()
    private val addCardTag = UUID.randomUUID().toString()

    fun cancelPendingTooltip() {
        // Passing null removes every callback and message queued on this handler, which here are
        // only posted showTooltip calls.
        handler.removeCallbacksAndMessages(null)
    }

    fun applyVisibilityCommand(command: ClientOrderAcceptedPresenterView) {
        // Maps the item to its tag and asks the registry to hide that tooltip when isVisible is
        // false.
        updateTooltipVisibility(command.rideItem, command.isVisible)
    }

    fun showTooltipFor(command: ShowTooltipCommand, binding: OrderFormBinding) {
        val rideItem = command.rideItem
        val tooltipKey = getTooltipKey(rideItem)
        // Items other than rush hour, discount and add-card get a null anchor, so no tooltip is
        // shown for them.
        val anchor = getTooltipAnchor(rideItem, binding)

        // Only one of the three tooltips may exist at once: if any tag is still registered, the
        // request is dropped rather than stacked.
        if (hasPendingTooltip() || anchor == null) return

        // Queued tooltips are not registered yet, so the check above misses them; clearing first
        // means that of several quick requests only the last one is built.
        handler.removeCallbacksAndMessages(null)
        handler.post { showTooltip(anchor, this, rideItem, tooltipKey) }
    }

    private fun notifyButtonAction(item: RideItem) {
        onButtonAction.invoke(item)
    }

    /**
     * Discount gets its own button text, add-card gets the add-card text, and every other item
     * falls back to the OK label.
     */
    private fun getButtonLabelRes(item: RideItem): Int {
        return when (item) {
            RideItem.PriceBadge.DISCOUNT -> StringRes.tooltipDiscountButton
            RideItem.RideItemType.DISCOUNT_WITH_ADD_CARD -> StringRes.tooltipAddCardButton
            else -> StringRes.tooltipOkButton
        }
    }

    private fun hasPendingTooltip(): Boolean {
        // True when any of this presenter's three tags is currently registered in the overlay
        // registry.
        return listOf(rushHourTag, discountTag, addCardTag).any { overlayManager.contains(it) }
    }

    /**
     * Rush hour and discount share one anchor but keep separate tags; items without a tooltip of
     * their own get emptyString instead.
     */
    private fun getTooltipKey(item: RideItem): String {
        return when (item) {
            RideItem.PriceBadge.RUSH_HOUR -> rushHourTag
            RideItem.PriceBadge.DISCOUNT -> discountTag
            RideItem.RideItemType.DISCOUNT_WITH_ADD_CARD -> addCardTag
            else -> String.emptyString()
        }
    }

    private fun getTooltipAnchor(item: RideItem, binding: OrderFormBinding): View? {
        return when (item) {
            RideItem.PriceBadge.RUSH_HOUR -> binding.badge
            RideItem.PriceBadge.DISCOUNT -> binding.badge
            // The add-card tooltip points at the payment method icon inside the card info view
            // instead of the badge.
            RideItem.RideItemType.DISCOUNT_WITH_ADD_CARD -> binding.cardInfo.getPaymentMethodIcon()
            else -> null
        }
    }

    private fun getTooltipTitleRes(item: RideItem): Int {
        // No else branch: as an expression this when compiles only while these eight cases cover
        // every RideItem, so a new item forces a title here.
        return when (item) {
            RideItem.PriceBadge.ENTRANCE -> StringRes.tooltipEntrance
            RideItem.PriceBadge.RUSH_HOUR -> StringRes.tooltipRushHour
            RideItem.PriceBadge.DISCOUNT -> StringRes.tooltipDiscount
            RideItem.RideItemType.DEPARTURE -> StringRes.tooltipDeparture
            RideItem.RideItemType.DESTINATION -> StringRes.tooltipDestination
            RideItem.RideItemType.PRICE -> StringRes.tooltipPrice
            RideItem.RideItemType.PRICE_INPUT -> StringRes.tooltipPriceInput
            RideItem.RideItemType.DISCOUNT_WITH_ADD_CARD -> StringRes.tooltipDiscount
        }
    }

    private fun trackTooltipEvent(item: RideItem, action: TooltipAction) {
        // Only discount and add-card tooltips are tracked; other items yield null and nothing is
        // sent. Each inner when covers both TooltipAction values.
        val eventGenerator = when (item) {
            RideItem.PriceBadge.DISCOUNT -> when (action) {
                TooltipAction.SHOW -> AnalyticsEvent.CLIENT_TOOLTIP_DISCOUNT_VIEW
                TooltipAction.CLICK_BUTTON -> AnalyticsEvent.CLIENT_TOOLTIP_DISCOUNT_OK_BUTTON_CLICK
            }

            RideItem.RideItemType.DISCOUNT_WITH_ADD_CARD -> when (action) {
                TooltipAction.SHOW -> AnalyticsEvent.CLIENT_TOOLTIP_BANK_CARD_ADD_CARD_VIEW
                TooltipAction.CLICK_BUTTON -> AnalyticsEvent.CLIENT_TOOLTIP_BANK_CARD_ADD_CARD_BUTTON_CLICK
            }

            else -> null
        }

        eventGenerator?.let {
            analyticsManager.trackEvent(it)
        }
    }

    private fun updateTooltipVisibility(item: RideItem, isVisible: Boolean) {
        // The second argument is the inverse of isVisible, e.g. isVisible true passes false.
        overlayManager.hide(getTooltipKey(item), !isVisible)
    }

    private fun showTooltip(
        anchorView: View,
        tooltipPresenter: TooltipPresenter,
        rideItem: RideItem,
        tag: String
    ) {
        // Title and button text come from the item, and the click and hide listeners are bound to
        // the same item so analytics match the tooltip shown.
        val overlay = Tooltip.builder(anchorView)
            .setTitle(tooltipPresenter.getTooltipTitleRes(rideItem))
            .setText(tooltipPresenter.getButtonLabelRes(rideItem))
            .setOnClickListener { onTooltipOkClick(tooltipPresenter, rideItem, it) }
            .setOnHideListener { onTooltipHidden(tooltipPresenter, rideItem, it) }
            .fromBuilder()

        // Registering under the tag is what lets hasPendingTooltip and updateTooltipVisibility see
        // this tooltip.
        tooltipPresenter.overlayManager.register(tag, overlay)
    }

    private fun onTooltipOkClick(
        tooltipPresenter: TooltipPresenter,
        rideItem: RideItem,
        tooltip: Tooltip
    ) {
        tooltipPresenter.notifyButtonAction(rideItem)
        tooltipPresenter.trackTooltipEvent(rideItem, TooltipAction.CLICK_BUTTON)
    }

    private fun onTooltipHidden(
        tooltipPresenter: TooltipPresenter,
        rideItem: RideItem,
        tooltip: Tooltip
    ) {
        // The SHOW analytics event is sent when the tooltip is hidden, not when it is registered.
        tooltipPresenter.trackTooltipEvent(rideItem, TooltipAction.SHOW)
    }
}
