/*
 * Gates one-off and limited-repeat tooltips by reading and updating counters in the shared
 * TooltipPreferences instance. Each check compares a stored count with a fixed limit, and the
 * matching increment or setter advances that count, so a caller checks first and records the
 * showing afterwards. The safety tooltip allows five showings and the two online-bank counters
 * allow three each. The others show only while their count is zero. A stored order id sits
 * alongside these counters for order-based checks.
 */
package app.tooltip

import android.content.Context

class TooltipGate(
    context: Context,
) {

    companion object {
    }

    private val prefs = TooltipPreferences.obtain(context)

    fun matchesOrderId(orderId: Long): Boolean =
        prefs.cityOrderId == orderId
                || prefs.cityOrderId == null

    /**
     * Passing null removes the stored id instead of writing a value.
     */
    fun setOrderId(orderId: Long?) {
        prefs.cityOrderId = orderId
    }

    fun shouldShowSafetyTooltip(): Boolean =
        prefs.safetyTooltipShownCount < 5

    /**
     * Reads the stored count and writes it back one higher, so after five calls
     * shouldShowSafetyTooltip returns false.
     */
    fun incrementSafetyTooltipCount() {
        prefs.let {
            it.safetyTooltipShownCount += 1
        }
    }

    fun isPriceDiscountTooltipUnseen(): Boolean =
        prefs.priceDiscountTooltipShownCount == 0

    fun isPriceDiscountWithCardTooltipUnseen(): Boolean =
        prefs.priceDiscountWithAddCardTooltipShownCount == 0

    fun setPriceDiscountTooltipCount(count: Int) {
        prefs.priceDiscountTooltipShownCount = count
    }

    fun setPriceDiscountWithCardTooltipCount(count: Int) {
        prefs.priceDiscountWithAddCardTooltipShownCount = count
    }

    fun isOnlineBankCountLow(): Boolean =
        prefs.onlineBankCount < 3

    fun incrementOnlineBankCount() {
        prefs.let {
            it.onlineBankCount += 1
        }
    }

    fun isRushHourTooltipUnseen(): Boolean =
        prefs.rushHourTooltipShownCount == 0

    fun setRushHourTooltipCount(count: Int) {
        prefs.rushHourTooltipShownCount = count
    }

    fun isTipsOnlineBankCountLow(): Boolean =
        prefs.tipsOnlineBankCount < 3

    fun incrementTipsOnlineBankCount() {
        prefs.let {
            it.tipsOnlineBankCount += 1
        }
    }

    fun isAutobidInFeedUnseen(): Boolean =
        prefs.autobidInFeedCount == 0

    fun incrementAutobidInFeedCount() {
        prefs.let {
            it.autobidInFeedCount += 1
        }
    }

    fun isAutobidInRideUnseen(): Boolean =
        prefs.autobidInRideCount == 0

    fun incrementAutobidInRideCount() {
        prefs.let {
            it.autobidInRideCount += 1
        }
    }


    // The safety tooltip was already shown for this order.
    fun wasShown(orderId: Long): Boolean = prefs.cityOrderId == orderId
}
