/*
 * Holds payment display state and switches between review-tips data and online-bank data by
 * isReview. Getters read the current paymentInfo on every access, so reassigning it or isReview
 * changes later results. Click handlers and limit checks go through the optional tooltip gate.
 */
package payment3

import app.packages.PackageChecker
import app.analytics.events.AnalyticsManager
import app.tooltip.TooltipGate
import com.obsazo.taxi.rides.core.data.data.PaymentInfoData

class PaymentState(
    private val packageChecker: PackageChecker,
    var bankName: String? = null,
    var paymentInfo: PaymentInfoData? = null,
    private var listener: TooltipGate? = null,
    private val analytics: AnalyticsManager,
    var isReview: Boolean,
    var isEnabled: Boolean,
    var label: String? = null,
) {
    /**
     * With isReview true, the text and package come from reviewTipsData, otherwise from
     * onlineBankData; any null link in the chain yields null.
     */
    val buttonText: String? get() = if (isReview) paymentInfo?.reviewTipsData?.reviewButtonText else paymentInfo?.onlineBankData?.rideButtonText

    val packageName: String? get() = if (isReview) paymentInfo?.reviewTipsData?.packageName else paymentInfo?.onlineBankData?.packageName

    val reviewToast: String? get() = paymentInfo?.reviewTipsData?.reviewToast

    val rideToast: String? get() = paymentInfo?.onlineBankData?.rideToast

    val rideTooltip: String? get() = paymentInfo?.onlineBankData?.rideTooltip



    fun onPrimaryClick() {
        listener?.incrementTipsOnlineBankCount()
    }

    fun onSecondaryClick() {
        listener?.incrementOnlineBankCount()
    }

    fun needsBankName(): Boolean {
        return (paymentInfo?.isOnlineBank ?: false) && bankName?.isNotBlank() == true
    }

    fun isReviewAppInstalled(): Boolean {
        // The installed check runs only after both earlier conditions hold, because && stops at
        // the first false.
        return paymentInfo?.reviewTipsData != null && bankName?.isNotBlank() == true && packageChecker.isInstalled(packageName ?: "")
    }

    /**
     * Without a gate, both limit checks default to true.
     */
    fun isAllowed(): Boolean {
        return listener?.isTipsOnlineBankCountLow() ?: true
    }

    fun isAvailable(): Boolean {
        return listener?.isOnlineBankCountLow() ?: true
    }
}
