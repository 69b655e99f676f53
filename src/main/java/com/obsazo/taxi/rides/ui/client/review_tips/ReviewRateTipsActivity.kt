/*
 * Shows a review screen where the user rates a ride, picks tag chips, writes a comment, chooses a
 * preset or custom tip and submits. The activity acts as a passive view: each user action goes to
 * the injected presenter, which calls back through ReviewRateTipsView to change what is shown. In
 * onCreate, dependencies are injected first, then the presenter is attached and initialized, and
 * only then are the listeners bound; onDestroy tears this down in reverse order. The navigator is
 * set only between onResume and onPause, so fragment navigation reaches review_tip_container only
 * while the screen is in the foreground. Results from the set-price dialog and from fragments
 * posting REVIEW_RATE_TIPS_TAG are routed back to the presenter.
 */
package com.obsazo.taxi.rides.ui.client.review_tips

import alerts.dismissHeaderAlert
import alerts.displayHeaderAlert
import analytics.TipsAnalytics
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import androidx.fragment.app.Fragment
import com.obsazo.taxi.rides.core.common.base.BackPressHandler
import ui.chip.ChipStyle
import chips.createChip
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.ui.chip.ChipView
import com.obsazo.taxi.rides.data.ReviewTagData
import com.obsazo.taxi.rides.feature.connection_checker.ConnectionStatusListener
import com.obsazo.taxi.rides.feature.payment.data.BraintreeActivityHolder
import com.obsazo.taxi.rides.feature.payment.ui.facelift.set_price_dialog.SetPriceDialogParams
import com.obsazo.taxi.rides.messenger.common.Module
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import com.github.terrakok.cicerone.NavigatorHolder
import databinding.ReviewRateTipsBinding
import app.common.applyErrorStyle
import extensions.debounceClick
import app.common.hideKeyboard
import extensions.observeFragmentResult
import extensions.setVisibility
import app.common.showSnackbar
import images.AvatarLoader
import injection.Injector
import java.math.BigDecimal
import javax.inject.Inject
import modules.ReviewTipsModule
import com.github.terrakok.cicerone.androidx.AppNavigator as FragmentNavigator
import results.handleActivityResult
import com.obsazo.taxi.rides.feature.payment.ui.facelift.set_price_dialog.SetPriceDialogFragment
import tips.HeaderAlert
import tips.InfoDialogFragment
import app.quanonia.store.NodeRepository
import tips.ReviewRateTipsView
import tips.TipOptions

class ReviewRateTipsActivity : AbstractionAppCompatActivity(),
    ReviewRateTipsView, InfoDialogFragment.Listener, BackPressHandler {
    @Inject
    lateinit var presenter: NodeRepository

    @Inject
    lateinit var tipsAnalytics: TipsAnalytics

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    private lateinit var binding: ReviewRateTipsBinding

    /**
     * Lazy, so the navigator is built on the first onResume, once the fragment manager is ready;
     * it swaps fragments inside review_tip_container.
     */
    private val fragmentNavigator: FragmentNavigator by lazy {
        FragmentNavigator(this, R.id.review_tip_container, supportFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        BraintreeActivityHolder.register(this)
        // Android only accepts window features before the content view is set, so this must come
        // before setContentView.
        window.requestFeature(Window.FEATURE_ACTION_BAR)
        super.onCreate(savedInstanceState)
        binding = ReviewRateTipsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view is attached before initialize, so any view calls the presenter makes while
        // reading the extras and saved state reach this activity.
        presenter.attachView(this)
        presenter.initialize(intent?.extras, savedInstanceState)
        bindListeners()
        observeFragmentResult("SetPriceDialogFragment") { result ->
            // The chosen amount is the second value of a Pair stored under the request key
            val requestKey = result.first
            // If the bundle lacks the key or holds another type, the presenter gets null. For
            // example, a Pair whose second value is BigDecimal 5.00 passes 5.00.
            val amountPair = result.second.get(requestKey) as? Pair<*, *>
            presenter.onCustomAmountSet(amountPair?.second as? BigDecimal)
        }
        observeFragmentResult(REVIEW_RATE_TIPS_TAG) { result ->
            if (result.second.get("FINISH_KEY") as? Boolean == true) {
                presenter.onFinishRequested()
            }
        }
    }

    override fun injectDependencies() {
        // The component is cached under this activity's hashCode, the same key releaseDependencies
        // passes to release.
        Injector.getOrCreate(hashCode()) {
            Injector.appComponent().reviewTipsComponentFactory()
                .create(ReviewTipsModule.create(Injector.appComponent()))
        }.inject(this)
    }

    override fun releaseDependencies() {
        Injector.release(hashCode())
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is told to destroy before it is detached, so it can still reach the view
        // while cleaning up.
        presenter.onDestroy()
        presenter.detachView()
    }

    override fun onPause() {
        super.onPause()
        navigatorHolder.removeNavigator()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(fragmentNavigator)
    }

    override fun onBackPressed() {
        // null means the container holds no BaseFragment, and this is treated as cancel. true
        // means the fragment consumed the back press. false hands it to the presenter.
        val result = getCurrentFragment()?.onBackPressed()
        when (result) {
            null -> presenter.onCancelClicked()
            true -> return
            false -> presenter.onBackPressed()
        }
    }

    override fun onFragmentBackPressed(fragment: Fragment) {
        // Back presses reported by fragments take the same presenter path as an unconsumed back
        // press.
        presenter.onBackPressed()
    }

    private fun getCurrentFragment() =
        supportFragmentManager.findFragmentById(R.id.review_tip_container) as? BaseFragment

    override fun close() {
        // The keyboard is hidden before finish, while the window still has focus.
        hideKeyboard()
        finish()
    }

    /**
     * The custom-amount button is swapped for a chip showing the amount, and preset chips are
     * unselected, so only one tip choice looks active.
     */
    override fun showCustomTip(customTip: String) = with(binding) {
        reviewTipSetCustomChip.setText(customTip)
        reviewTipSetCustomAmount.setVisibility(false)
        reviewTipSetCustomChipArea.setVisibility(true)
        tipsChipCreator.clearSelection()
    }

    override fun makeCall(vehicleSignal: Long, module: Module, driverId: Long) {
        binding.reviewTipCall.makeCall(vehicleSignal, module, driverId)
    }

    override fun showSetPriceDialog(dialogParams: SetPriceDialogParams) {
        // The tag check stops repeated clicks from stacking dialogs; the same tag is the result
        // key observed in onCreate.
        if (supportFragmentManager.findFragmentByTag("SetPriceDialogFragment") == null) {
            showDialogFragment(SetPriceDialogFragment.newInstance(dialogParams), "SetPriceDialogFragment", true)
        }
    }

    override fun showTotalPrice(totalPrice: String) = with(binding) {
        tipsCurrentPrice.text = totalPrice
    }

    override fun showHeaderAlert(headerAlert: HeaderAlert) {
        // Posting queues the alert on the root view's message queue, so it runs after the current
        // UI pass rather than inside it.
        binding.root.post { showHeaderAlertNow(headerAlert) }
    }

    override fun hideHeaderAlert() {
        // Posted the same way as showing, so a hide queued after a show runs after it.
        binding.root.post { hideHeaderAlertNow() }
    }

    override fun showErrorMessage(text: String) = with(binding.root) {
        showSnackbar(text) {
            applyErrorStyle()
        }
    }

    override fun showMessage(text: String) = with(binding.root) {
        showSnackbar(text)
    }

    override fun showDriverAvatar(avatarUrl: String?, number: String?) = with(binding) {
        AvatarLoader.load(reviewTipDriverAvatar, avatarUrl, number)
    }

    /**
     * Null options hide both the custom-amount button and the preset chips. Chips are rebuilt from
     * scratch on each call, so repeated calls do not duplicate them.
     */
    override fun showTipOptions(screenParams: TipOptions?) = with(binding) {
        reviewTipSetCustomAmount.setVisibility(screenParams != null)
        tipsChipCreator.setVisibility(screenParams != null)
        tipsChipCreator.removeAllChips()
        screenParams
            ?.options
            ?.forEach { choice ->
                tipsChipCreator.addChip(createChoiceChip(choice.title) {
                    // The listener fires only on becoming checked, so unchecking a chip sends no
                    // value.
                    presenter.onTipSelected(choice.value)
                })
            }
    }

    override fun setTagsLabel(country: String?) = with(binding) {
        reviewTipTagArea.setLabel(country)
    }

    override fun showInfoDialog(title: String, subtitle: String) {
        InfoDialogFragment.newInstance(title, subtitle)
            .show(supportFragmentManager, InfoDialogFragment::class.java.simpleName)
    }

    override fun hideDetailsLoader() {
        binding.reviewTipRateLoaderDetails.setVisibility(false)
    }

    override fun showDetailsLoader() {
        binding.reviewTipRateLoaderDetails.setVisibility(true)
    }

    override fun startSubmitLoading() = with(binding) {
        reviewTipSubmit.setEnabled(false)
        reviewTipSubmit.setLoading(true)
    }

    override fun stopSubmitLoading() = with(binding) {
        reviewTipSubmit.setEnabled(true)
        reviewTipSubmit.setLoading(false)
    }

    /**
     * The title is deliberately ignored on this screen.
     */
    override fun showTitle(title: String?) = Unit

    override fun showSubmitButton() = with(binding) {
        reviewTipSubmit.setVisibility(true)
    }

    override fun hidePaymentView() {
        binding.reviewerWebViewPayment.visibility = View.GONE
    }

    override fun showPaymentView() {
        binding.reviewerWebViewPayment.visibility = View.VISIBLE
    }

    override fun onInfoDialogClosed() {
        presenter.onInfoDialogClosed()
    }

    override fun hideTags() = with(binding) {
        reviewerTagsLayout.visibility = View.GONE
    }

    /**
     * Tag chips are rebuilt from scratch on each call, and the layout is shown only after they are
     * added.
     */
    override fun showTags(tags: List<ReviewTagData>) {
        binding.reviewTipTagArea.removeAllChips()
        tags.forEach {
            val chip = createTagChip(it)
            binding.reviewTipTagArea.addChip(chip)
        }
        binding.reviewerTagsLayout.visibility = View.VISIBLE
    }

    override fun showCustomAmountButton() = with(binding) {
        reviewTipSetCustomAmount.setVisibility(true)
        reviewTipSetCustomChipArea.setVisibility(false)
    }

    private fun createChoiceChip(text: String, onChecked: () -> Unit): ChipView =
        createChip(this, ChipStyle.CHOICE_PRIMARY_M).apply {
            // Each tip chip gets a fresh view id, so chips in the group do not share ids.
            this.id = View.generateViewId()
            setText(text)
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) onChecked.invoke()
            }
        }

    private fun bindListeners() = with(binding) {
        reviewTipCall.debounceClick {
            presenter.onCallClicked()
        }

        // fromUser is passed through, so the presenter can tell a user change from a programmatic
        // one.
        reviewersRatingBar.setOnRatingBarChangeListener { _, value, fromUser ->
            presenter.onRatingChanged(value, fromUser)
        }

        tipsTopupCheck.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is sent as an empty comment.
                presenter.onCommentChanged(s ?: "")
            }
        })

        tipsTopupCheck.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && tipsTopupCheck.text.toString().isEmpty()) {
                presenter.onCommentFocused()
            }
        }

        reviewTipSubmit.debounceClick {
            // The rating, comment and checked tag ids are read at click time, so the submit
            // reflects the current screen state.
            presenter.onSubmitClicked(
                reviewersRatingBar.getRating(),
                tipsTopupCheck.text.toString(),
                reviewTipTagArea.getCheckedChipIds()
            )
        }

        reviewTipCancel.debounceClick {
            presenter.onCancelClicked()
        }

        reviewTipSetCustomAmount.debounceClick {
            presenter.onCustomAmountClicked()
        }

        reviewTipSetCustomChip.debounceClick {
            // The chip and the button lead to the same call, so tapping a set custom tip lets the
            // user change it.
            presenter.onCustomAmountClicked()
        }
        // The listener is bound to this activity's lifecycle through observe, and network changes
        // go straight to the presenter.
        ConnectionStatusListener(this@ReviewRateTipsActivity, presenter::onNetworkAvailable, presenter::onNetworkLost)
            .observe(this@ReviewRateTipsActivity)
    }

    private fun showHeaderAlertNow(headerAlert: HeaderAlert) =
        window.displayHeaderAlert(this) {
            HeaderAlert.bind(this, headerAlert)
        }

    private fun hideHeaderAlertNow() = window.dismissHeaderAlert()

    override fun onSaveInstanceState(outState: Bundle) {
        with(outState) {
            // super saves first, then the presenter adds its own state to the same bundle, which
            // initialize receives in onCreate.
            super.onSaveInstanceState(this)
            presenter.onSaveInstanceState(this)
        }
    }

    private fun createTagChip(result: ReviewTagData) =
        createChip(this, ChipStyle.CHOICE_PRIMARY_M).apply {
            // The tag id is used as the view id, so getCheckedChipIds at submit returns tag ids
            // directly.
            this.id = result.id
            setText(result.text)
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After super runs, results are also passed to the shared handler.
        handleActivityResult(requestCode, resultCode, data)
    }

    private companion object {
        /**
         * This is the fragment result key that onCreate observes for the finish signal.
         */
        const val REVIEW_RATE_TIPS_TAG = "REVIEW_RATE_TIPS_TAG"
    }
}
