/*
 * Provides the screen for creating and tracking an intercity order, as the passive view of a
 * presenter. The presenter and its component come from a parent page fragment, which is looked up
 * in the host activity before the presenter is first used. User clicks and the form's text fields
 * are passed to the presenter. The presenter answers through the show, hide and set methods, which
 * change visibility or text on the view binding. The binding exists only between onCreateView and
 * onDestroyView, and every view method uses safe calls, so callbacks outside that window do
 * nothing.
 */
package com.obsazo.taxi.rides.ui.client.main.appintercity.addorder

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.ride.api.PhoneCaller
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.base.BaseListener
import com.obsazo.taxi.rides.ui.client.main.appintercity.ClientAppInterCityPageFragment as ClientAppInterCityPage
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import com.obsazo.taxi.rides.ui.common.fragments.AbstractionFragment
import app.common.createDialog
import app.common.empty
import app.common.sendParentFragmentResult
import app.common.setParentFragmentResultListener
import app.common.showToastRes
import app.ui.binding8.RatingPanelBinding
import app.camera.image.ImageFileUtils
import javax.inject.Inject
import app.util2.KeyboardHelper
import app.monitoring.callbacks.LogStateListener
import app.monitoring.callbacks.MonitoringListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import app.ride.ui.DateFormats
import app.ride.ui.DecimalInputFilter
import app.ride.ui.PositiveIntegerFilter
import ui.avatar.BannerWebViewClient
import java.util.Calendar

/**
 * Acts as the presenter's view and as the click listener for every clickable row it inflates. Tab
 * and city callbacks from the listener interfaces are passed straight on to the presenter.
 */
class ClientAppInterCityAddOrderFragment :
    AbstractionFragment(),
    AddOrderContract.AddOrderView,
    View.OnClickListener,
    LogStateListener,
    MonitoringListener,
    BaseListener {

    /**
     * Filled by onInitialize from the page's component; being lateinit, any read before that
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: AddOrderContract.AddOrderPresenter

    @Inject
    lateinit var app: MainApplication

    @Inject
    lateinit var nativeCallManager: PhoneCaller

    /**
     * Non-null only from onCreateView until onDestroyView clears it at its end.
     */
    private var binding: RatingPanelBinding? = null
    /**
     * Resolved once, in onCreate; stays null if the activity holds no such page, and then
     * injection and the presenter's component are skipped.
     */
    private var page: ClientAppInterCityPage? = null
    /**
     * Both pickers are kept so that reopening one dismisses the previous instance and onDestroy
     * can close whichever is still showing.
     */
    private var datePickerDialog: DatePickerDialog? = null
    private var timePickerDialog: TimePickerDialog? = null

    // Returns the last ClientAppInterCityPage among the host activity's fragments
    private fun findPage(): ClientAppInterCityPage? {
        var fragment: ClientAppInterCityPage? = null
        // The loop never stops early, so a later match overwrites an earlier one: fragments [A,
        // Page1, B, Page2] give Page2. If the activity is not an AbstractionAppCompatActivity, the
        // size is 0 and null is returned.
        for (i in 0 until ((activity as? AbstractionAppCompatActivity)?.supportFragmentManager?.fragments?.size ?: 0)) {
            (activity as? AbstractionAppCompatActivity)?.supportFragmentManager?.fragments?.get(i)?.let {
                if (it is ClientAppInterCityPage)
                    fragment =
                        (activity as? AbstractionAppCompatActivity)?.supportFragmentManager?.fragments?.get(
                            i
                        ) as ClientAppInterCityPage
            }
        }
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The page is looked up before super.onCreate, because onInitialize reads it to inject the
        // presenter that the next lines use.
        page = findPage()
        super.onCreate(savedInstanceState)
        // Gets the page component (null if no page) and the saved state, so the presenter can
        // restore itself.
        presenter.onViewCreated(page?.getComponent(), savedInstanceState)
    }

    override fun callPhone(phone: String?): Boolean {
        // The call is attempted only when the host activity reports call permission, and true is
        // returned only when it succeeded; with no host activity the result is false.
        return hostActivity?.hasCallPermission() == true &&
            nativeCallManager.callByPhoneNumber(phone.orEmpty())
    }

    private fun applyWindowInsets() {
        // With no binding, no listener is installed.
        val bind = binding ?: return
        ViewCompat.setOnApplyWindowInsetsListener(bind.root) { _, insets ->
            val appliedInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val base = resources.getDimensionPixelSize(R.dimen.spacing_medium)
            bind.clientAddorderSubmit.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = appliedInsets.bottom + base
            }
            bind.btnSuccessCancelOrder.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = appliedInsets.bottom + base
            }
            bind.btnAcceptedCancelOrder.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = appliedInsets.bottom + base
            }
            // Consuming the insets stops them from reaching child views.
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun setPriceInputMode(floatPriceEnabled: Boolean, maximumFractionDigits: Int) {
        if (floatPriceEnabled) {
            // The decimal path switches to digits plus a decimal point with no sign, and bounds
            // the text with DecimalInputFilter.
            binding?.addressEdit?.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL
            binding?.addressEdit?.keyListener = DigitsKeyListener.getInstance(false, true)
            binding?.addressEdit?.filters =
                arrayOf(DecimalInputFilter(6, maximumFractionDigits))
        } else {
            // The integer path only replaces the filters, so the field keeps whatever input type
            // and key listener it already had.
            binding?.addressEdit?.filters = arrayOf(PositiveIntegerFilter())
        }
    }

    private fun loadWebView(webView: WebView?, url: String, height: Int) {
        webView?.visibility = View.VISIBLE
        // Every load enables JavaScript and installs a BannerWebViewClient given the requested
        // height.
        webView?.settings?.javaScriptEnabled = true
        webView?.webViewClient = BannerWebViewClient(height)
        CookieSyncManager.createInstance(app)
        // All cookies are cleared before each load, even when webView is null and nothing is
        // loaded.
        CookieManager.getInstance().removeAllCookie()
        webView?.loadUrl(url)
    }

    private fun collapseWebView(webView: WebView?) {
        webView?.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RatingPanelBinding.inflate(inflater, container, false).apply {
            // Every clickable row routes to this fragment's onClick, which tells them apart by
            // view id.
            clientAddorderSubmit.setOnClickListener(this@ClientAppInterCityAddOrderFragment)
            messageLayout.setOnClickListener(this@ClientAppInterCityAddOrderFragment)
            extraLayout.setOnClickListener(this@ClientAppInterCityAddOrderFragment)
            contentLayout.setOnClickListener(this@ClientAppInterCityAddOrderFragment)
            btnSuccessCancelOrder.setOnClickListener(this@ClientAppInterCityAddOrderFragment)
            actionButton.setOnClickListener(this@ClientAppInterCityAddOrderFragment)
            btnAcceptedCancelOrder.setOnClickListener(this@ClientAppInterCityAddOrderFragment)
            timeLayout.setOnClickListener(this@ClientAppInterCityAddOrderFragment)
            paymentLayout.setOnClickListener(this@ClientAppInterCityAddOrderFragment)
            routeLayout.setOnClickListener(this@ClientAppInterCityAddOrderFragment)
        }
        // The presenter is attached only after the binding exists, so its first calls can reach
        // the views.
        presenter.attachView(this)
        return binding?.root
    }

    override fun onDestroyView() {
        // The presenter is told before and after the superclass teardown; the binding is still set
        // during both calls.
        presenter.onDestroy()
        super.onDestroyView()
        presenter.onDestroyView()
        // Both WebViews are detached and destroyed here, because they can no longer be reached
        // once the binding is null.
        binding?.mapWebView?.removeAllViews()
        binding?.mapWebView?.destroy()
        binding?.webView?.removeAllViews()
        binding?.webView?.destroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowInsets()
        // When the parent posts a result under this key, the presenter re-reads the current
        // selection.
        setParentFragmentResultListener("RESULT_CITY_FILTER_ADD_ORDER") {
            presenter.onSelectionChanged()
        }
    }

    override fun onClick(v: View) {
        // The first matching branch wins. Branches keyed on binding ids get null when the binding
        // is gone, so they never match an Int id. Both cancel buttons and routeLayout open the
        // same leave dialog.
        when (v.id) {
            R.id.btnAcceptedCancelOrder, R.id.btnSuccessCancelOrder -> {
                showLeaveDialog()
            }

            binding?.messageLayout?.id -> {
                presenter.onFromClick()
            }

            binding?.extraLayout?.id -> {
                presenter.onDriverProfileClick(hostActivity)
            }

            R.id.paymentLayout -> {
                presenter.onToClick()
            }

            R.id.routeLayout -> {
                showLeaveDialog()
            }

            binding?.contentLayout?.id -> {
                presenter.onDateClick()
            }

            R.id.clientAddorderSubmit -> {
                // The keyboard is hidden first. The five field texts are then passed in this fixed
                // order, each null if the binding is gone.
                KeyboardHelper.hideKeyboard(hostActivity, null)
                presenter.onCreateOrderClick(
                    binding?.phoneEdit?.text?.toString(),
                    binding?.searchEdit?.text?.toString(),
                    binding?.addressEdit?.text?.toString(),
                    binding?.noteEdit?.text?.toString(),
                    binding?.addressText?.text?.toString()
                )
            }

            binding?.actionButton?.id -> {
                presenter.onTimeClick()
            }

            R.id.timeLayout -> {
                presenter.onCallDriver()
            }
        }
    }

    override fun onTabSelected() {
        presenter.onRestore()
    }

    override fun onTabUnselected() {
        presenter.onResume()
    }

    override fun onFromCityChanged() {
        presenter.onFromCityChanged()
    }

    override fun onToCityChanged() {
        presenter.onToCityChanged()
    }

    override fun onDateChanged() {
        presenter.onDateChanged()
    }

    /**
     * Clearing the date triggers nothing on this form.
     */
    override fun onDateCleared() {}

    /**
     * Loader, toast and overlay calls go through the host activity and are no-ops when the
     * fragment is detached.
     */
    override fun showLoader() {
        hostActivity?.showLoader()
    }

    override fun showEta() {
        binding?.etaText?.isVisible = true
    }

    override fun hideEta() {
        binding?.etaText?.isVisible = false
    }

    override fun setEtaText(description: String) {
        binding?.etaText?.text = description
    }

    override fun setTime(time: String) {
        binding?.addressText?.text = time
    }

    override fun setDriverName(driverName: String?) {
        binding?.commentText?.text = driverName
    }

    override fun setDriverRating(driverRating: Float) {
        binding?.ratingBar?.rating = driverRating
    }

    override fun setRatingText(driverRatingTxt: String?) {
        binding?.ratingText?.text = driverRatingTxt
    }

    override fun setFreeDrivers(freeDrivers: String) {
        binding?.distanceText?.text = freeDrivers
    }

    override fun setFare(from: String) {
        binding?.fareText?.text = from
    }

    override fun setRouteFrom(from: String) {
        binding?.routeFromText?.text = from
    }

    override fun showToast(text: String?) {
        hostActivity?.showToastOnUi(text)
    }

    /**
     * The name, hint, date, subtitle and status rows each have a show, hide and set trio that acts
     * on one TextView: nameText, hintText, titleText, subtitleText and statusText.
     */
    override fun showName() {
        binding?.nameText?.isVisible = true
    }

    override fun hideName() {
        binding?.nameText?.isVisible = false
    }

    override fun setName(price: String) {
        binding?.nameText?.text = price
    }

    override fun showHint() {
        binding?.hintText?.isVisible = true
    }

    override fun hideHint() {
        binding?.hintText?.isVisible = false
    }

    override fun setHint(price: String) {
        binding?.hintText?.text = price
    }

    override fun showDate() {
        binding?.titleText?.isVisible = true
    }

    override fun hideDate() {
        binding?.titleText?.isVisible = false
    }

    override fun setDate(date: String) {
        binding?.titleText?.text = date
    }

    override fun showSubtitle() {
        binding?.subtitleText?.isVisible = true
    }

    override fun hideSubtitle() {
        binding?.subtitleText?.isVisible = false
    }

    override fun setSubtitle(description: String) {
        binding?.subtitleText?.text = description
    }

    override fun showStatus() {
        binding?.statusText?.isVisible = true
    }

    override fun hideStatus() {
        binding?.statusText?.isVisible = false
    }

    override fun setStatus(date: String) {
        binding?.statusText?.text = date
    }

    override fun selectTab(index: Int) {
        // Navigation goes through the parent's fragment result listener, with the tab index under
        // KEY_TAB_INDEX.
        sendParentFragmentResult("RESULT_NAVIGATE_TO_TAB", "KEY_TAB_INDEX" to index)
    }

    override fun setExtra(text: String?) {
        binding?.extraText?.text = text
    }

    override fun setFromCity(fromCityName: String?) {
        binding?.messageText?.text = fromCityName
    }

    override fun setToCity(toCityName: String?) {
        binding?.closeText?.text = toCityName
    }

    override fun setAddress(price: String) {
        // addressEdit is the field whose input mode setPriceInputMode sets, and its text is the
        // third argument of onCreateOrderClick.
        binding?.addressEdit?.setText(price)
    }

    override fun setFromAddress(fromAddress: String) {
        binding?.phoneEdit?.setText(fromAddress)
    }

    override fun setToAddress(toAddress: String) {
        binding?.searchEdit?.setText(toAddress)
    }

    override fun setNote(description: String) {
        binding?.noteEdit?.setText(description)
    }

    override fun searchCity(input: String) {
        (parentFragment as? ClientAppInterCityPage)?.setSearchQuery(input)
    }


    override fun onInitialize() {
        // Needs the page to be resolved first; without it, nothing is injected.
        val component = page?.getComponent()
        component?.injectAddOrderFragment(this)
    }

    override fun onCleanup() {}

    override fun onBackPressed(): Boolean {
        // Back is always consumed (true is returned), and the presenter hears about it only while
        // child fragments exist.
        if (childFragmentManager.fragments.isEmpty().not())
            presenter.onBackPressed()
        return true
    }

    override fun showScroll() {
        binding?.scrollView?.isVisible = true
    }

    override fun hideScroll() {
        binding?.scrollView?.isVisible = false
    }

    override fun showFare() {
        binding?.fareLayout?.isVisible = true
    }

    override fun hideFare() {
        binding?.fareLayout?.isVisible = false
    }

    override fun showRoute() {
        binding?.routeLayout?.isVisible = true
    }

    override fun hideRoute() {
        binding?.routeLayout?.isVisible = false
    }

    override fun showDetails() {
        binding?.detailsLayout?.isVisible = true
    }

    override fun hideDetails() {
        binding?.detailsLayout?.isVisible = false
    }

    override fun loadIcon(low: String?) {
        binding?.iconImage?.let {
            // The return leaves loadIcon entirely, so no image is loaded while the fragment has no
            // host activity.
            if (hostActivity == null) return
            ImageFileUtils.loadImage(it, low)
        }
    }

    override fun showMap(url: String, height: Int) {
        // showMap and hideMap drive webView, while showWebView and hideWebView drive mapWebView.
        // Hiding only sets GONE, and showing again reloads the URL through loadWebView.
        loadWebView(binding?.webView, url, height)
    }

    override fun hideMap() {
        collapseWebView(binding?.webView)
    }

    override fun showWebView(url: String, height: Int) {
        loadWebView(binding?.mapWebView, url, height)
    }

    override fun hideWebView() {
        collapseWebView(binding?.mapWebView)
    }

    override fun setFooter(to: String) {
        binding?.footerText?.text = to
    }

    override fun setRouteTo(to: String) {
        binding?.routeToText?.text = to
    }

    override fun clearPayment() {
        binding?.paymentText?.text = String.empty()
        binding?.paymentText?.text = String.empty()
    }

    override fun setPaymentText(date: String) {
        binding?.paymentText?.text = date
    }

    override fun clearAddressText() {
        binding?.addressText?.text = String.empty()
    }

    override fun clearAddressError() {
        binding?.addressText?.error = null
    }

    override fun showAddressError() {
        // The error appears twice: as a toast, and as an error marker on the cleared addressText.
        showToastRes(R.string.error_app_intercity_add_order_address_empty)
        binding?.addressText?.text = String.empty()
        binding?.addressText?.error =
            getString(R.string.error_app_intercity_add_order_address_empty)
    }

    override fun showTerms() {
        hostActivity?.showLoadingOverlay()
    }

    override fun showLeaveDialog() {
        (context)?.let { context ->
            context.createDialog(
                message = getString(R.string.cancel_order),
                negativeText = getString(R.string.no),
                negativeCallback = { dialog, _ -> dialog.dismiss() },
                positiveText = getString(R.string.yes),
                positiveCallback = { _, _ ->
                    presenter.onCancelOrder()
                },
                canBackKeyPressed = false
            )?.show()
        }
    }

    override fun showTimePicker() {
        val timeSetListener = { _: android.widget.TimePicker, hour: Int, minute: Int ->
            presenter.onTimeSelected(hour, minute)
        }
        // The picker opens 30 minutes ahead in 24-hour mode; at 23:45 it starts at 00:15. Only the
        // hour and minute go to the presenter, so the day rollover is not passed on.
        val now = Calendar.getInstance().apply { add(Calendar.MINUTE, 30) }
        timePickerDialog?.dismiss()
        timePickerDialog = TimePickerDialog(
            requireContext(),
            timeSetListener,
            now.get(Calendar.HOUR_OF_DAY),
            now.get(Calendar.MINUTE),
            true
        )
        // Cancelling, unlike dismissing after a choice, is reported separately to the presenter.
        timePickerDialog?.setOnCancelListener { presenter.onTimePickerCancelled() }
        timePickerDialog?.show()
    }

    override fun showDatePicker() {
        val dateSetListener =
            { _: android.widget.DatePicker, year: Int, month: Int, day: Int ->
                presenter.onDateSelected(year, month, day)
            }
        val today = Calendar.getInstance()
        datePickerDialog?.dismiss()
        datePickerDialog = DatePickerDialog(
            requireContext(),
            dateSetListener,
            today.get(Calendar.YEAR),
            today.get(Calendar.MONTH),
            today.get(Calendar.DAY_OF_MONTH)
        )
        datePickerDialog?.setOnCancelListener { presenter.onDatePickerCancelled() }
        datePickerDialog?.datePicker?.let { picker ->
            picker.minDate = DateFormats.nowMillis()
        }
        datePickerDialog?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A picker still open when the fragment is destroyed is closed with it.
        datePickerDialog?.dismiss()
        timePickerDialog?.dismiss()
    }

    override fun hideLoader() {
        hostActivity?.hideLoader()
    }

    // No chat screen is joined to this form; the driver is reached by phone (callPhone).
    override fun openChat() {}

    override fun showRoutesOffers() {
        // distanceText is the same view that setFreeDrivers fills, so this toggles that text.
        binding?.distanceText?.isVisible = true
    }

    override fun hideRoutesOffers() {
        binding?.distanceText?.isVisible = false
    }

    // Called by the page when the stored tender was deleted: the form is reset.
    override fun clearSelection() {
        presenter.OrderRemoved()
    }

    companion object
}
