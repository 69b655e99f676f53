/*
 * Payment panel that offers a bank-app shortcut, driven by a PaymentState. bind must be called
 * first: it stores the state, shows the tip text only in review mode, hides the panel, fills the
 * texts and wires the button. show makes the panel visible and may post a tooltip. Tapping the
 * tooltip or the button goes through openBankApp, which copies the bank name and may show a toast.
 * It then either opens an app by package or URL, or hands off to onPrimaryClick. hide sets the
 * panel to GONE and dismisses any tooltip.
 */
package com.obsazo.taxi.rides.feature.payment.online_bank

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.obsazo.taxi.rides.feature.tooltip.uiTooltip.TooltipView
import app.common.copyToClipboard
import app.common.empty
import app.common.showToast
import app.device.EmulatorChecker
import payment3.PaymentState
import payment.PaymentStrings
import paymentbinding.OnlineBankLayoutBinding

class OnlineBankLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Null until the first posted buildTooltip runs. Each build replaces the reference, so hide
     * dismisses only the latest tooltip.
     */
    var tooltip: TooltipView? = null

    init {
        orientation = VERTICAL
    }

    private val binding = OnlineBankLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set only by bind. Reading it earlier, as show and the click paths do, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var interactor: PaymentState

    var dm: DisplayMetrics? = null

    private fun callPhone(phone: String) {
        context.copyToClipboard(phone, false, String.empty())
    }

    private fun hideTooltip() {
        tooltip?.dismiss()
    }

    private fun openBankApp(packageName: String?) {
        // bankName must be non-null here. handleClick only calls in when bankName is non-blank.
        callPhone(interactor.bankName!!)

        if (interactor.isEnabled) {
            copyText(interactor.rideToast)

            val url = interactor.label
            // With no label, this falls back to the package's launch intent. Nothing starts if
            // packageName is null or the package has no launch intent.
            if (url.isNullOrBlank()) {
                if (packageName != null) {
                    context.packageManager.getLaunchIntentForPackage(packageName)?.run {
                        context.startActivity(this)
                    }
                }
            } else {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(interactor.label)
                }
                // The view intent starts only if some activity can handle the label URI, so an
                // unhandled URI is skipped rather than causing ActivityNotFoundException.
                if (intent.resolveActivity(context.packageManager) != null) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    context.startActivity(intent)
                }
            }
        } else {
            // When not enabled, the review toast is shown and the primary action goes to the state
            // instead of opening anything.
            copyText(interactor.reviewToast)
            interactor.onPrimaryClick()
        }
    }

    private fun setupClickListener() {
        binding.onlineBankLayoutButtonOnlinebank.setOnClickListener { handleClick() }
    }

    private fun handleClick() {
        interactor.bankName?.takeIf { it.isNotBlank() }?.let {
            openBankApp(interactor.packageName)
        }
    }

    private fun bindTexts() {
        val bankName = interactor.bankName
        // With no bank name, the tip and button keep whatever text they already had.
        if (bankName.isNullOrBlank()) return

        binding.onlineBankLayoutTextviewTip.text = context.getString(PaymentStrings.onlineBankTip)

        // Replaces the {phone} placeholder with the bank name: buttonText "Open {phone}" with
        // bankName "Bank" gives "Open Bank". A null buttonText sets the button text to null.
        binding.onlineBankLayoutButtonOnlinebank.text =
            interactor.buttonText?.replace("{phone}", interactor.bankName!!)
    }

    private fun copyText(text: String?) {
        // A toast appears only when EmulatorChecker.belowApi33 is true and the text is non-empty.
        if (EmulatorChecker.belowApi33 && !text.isNullOrEmpty())
            context.showToast(text)
    }

    private fun showTooltip(text: String) {
        // Deferred with post, so the tooltip is built on a later turn of the main looper, after
        // the visibility change made in show.
        post { buildTooltip(text) }
    }

    private fun buildTooltip(text: String) {
        tooltip = TooltipView.Builder.attachToActivity(binding.onlineBankLayoutButtonOnlinebank)
            .setText(text)
            .setCancelableOnOutsideTouch(true)
            .setOnClick(::onTooltipAction)
            .build()
        // Building the tooltip also reports to the state: a primary click in review mode, a
        // secondary click otherwise.
        if (interactor.isReview) {
            interactor.onPrimaryClick()
        } else {
            interactor.onSecondaryClick()
        }
    }

    private fun onTooltipAction() {
        openBankApp(interactor.packageName)
        tooltip?.dismiss()
    }

    fun hide() {
        this.visibility = GONE
        hideTooltip()
    }

    fun show() {
        this.visibility = VISIBLE
        // Review mode shows the fixed review hint when isAllowed is true. Otherwise the state's
        // own rideTooltip is shown when isAvailable is true and the tooltip is non-null.
        if (interactor.isReview) {
            if (interactor.isAllowed()) {
                showTooltip(context.getString(PaymentStrings.onlineBankReviewHint))
            }
        } else if (interactor.isAvailable()) {
            interactor.rideTooltip?.let { showTooltip(it) }
        }
    }

    fun bind(interactor: PaymentState) {
        this.interactor = interactor
        this.dm = Resources.getSystem().displayMetrics
        binding.onlineBankLayoutTextviewTip.visibility =
            if (interactor.isReview) VISIBLE else GONE
        // The panel ends up hidden after binding, so callers must call show to display it and any
        // tooltip.
        hide()
        bindTexts()
        setupClickListener()
    }
}
