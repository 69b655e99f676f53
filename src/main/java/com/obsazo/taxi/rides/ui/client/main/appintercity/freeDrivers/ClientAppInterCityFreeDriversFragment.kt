/*
 * Shows the list of free intercity drivers with a city filter (from city, to city, date and five
 * quick route slots), a web banner and a footer with previous-day and next-day rows, and acts as
 * the passive side of a presenter. onCreate finds the hosting page among the activity's fragments
 * and attaches the presenter with that page's component. onCreateView inflates both bindings, and
 * onViewCreated wires clicks, endless scrolling, the presenter's adapter and a parent result
 * listener. The presenter then drives the screen through the View2 methods, while clicks, dates,
 * scrolling and tab events flow back to it.
 */
package com.obsazo.taxi.rides.ui.client.main.appintercity.freeDrivers

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.monitoring.callbacks.ListCallback
import app.monitoring.callbacks.LogStateListener
import app.monitoring.callbacks.MonitoringListener
import app.ride.api.PhoneCaller
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.base.BaseListener
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import com.obsazo.taxi.rides.ui.common.fragments.AbstractionListFragment
import app.ui.binding8.SectionListBinding
import app.ui.binding8.WebDetailBinding
import app.common.createDialog
import app.common.emptyString
import app.common.intOrZero
import app.common.setPaddingBottom
import app.common.setParentFragmentResultListener
import app.di.appintercity.ClientAppInterCityView
import java.util.Calendar
import javax.inject.Inject
import app.scroll2.EndlessScrollListener
import ui.avatar.BannerWebViewClient

class ClientAppInterCityFreeDriversFragment : AbstractionListFragment(), View.OnClickListener,
    LogStateListener, MonitoringListener, ListCallback, BaseListener,
    ClientAppInterCityFreeDriversContract.View2 {

    @Inject
    lateinit var nativeCallManager: PhoneCaller

    @Inject
    lateinit var app: MainApplication

    /**
     * Both bindings exist only between onCreateView and onDestroyView, and sectionListBinding
     * holds the footer that addFooter attaches to the list.
     */
    private var webDetailBinding: WebDetailBinding? = null
    private var sectionListBinding: SectionListBinding? = null

    private var datePickerDialog: DatePickerDialog? = null
    private var scrollListener: EndlessScrollListener? = null
    /**
     * Set in onCreate; its component injects this fragment in onInitialize and is passed to
     * presenter.attach, so when no page is found attach receives a null component.
     */
    private var page: ClientAppInterCityView? = null

    @Inject
    lateinit var presenter: ClientAppInterCityFreeDriversContract.Presenter

    companion object {}

    override fun onFromCityChanged() {
        this.presenter.onFromCityRestored()
        this.showDetails()
    }

    /**
     * When no page or component was found, injection does nothing and the lateinit fields stay
     * uninitialized.
     */
    override fun onInitialize() {
        this.page?.getComponent()?.let { component ->
            component.injectFreeDriversFragment(this)
        }
    }

    override fun isValidPhone(phone: String?): Boolean {
        // The call is attempted only when the host activity reports call permission, and with no
        // host activity the result is false.
        return hostActivity?.hasCallPermission() == true &&
            nativeCallManager.callByPhoneNumber(phone.orEmpty())
    }


    override fun markIconActive() {
        webDetailBinding?.iconImage?.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimary
            )
        )
    }

    override fun hideWebView() {
        webDetailBinding?.webView?.visibility = View.GONE
    }

    override fun hideFooter() {
        // The footer is removed only when the list has one; the count goes through intOrZero, so a
        // missing binding removes nothing.
        if ((webDetailBinding?.listView?.footerViewsCount).intOrZero() > 0) webDetailBinding?.listView?.removeFooterView(
            sectionListBinding?.root
        )
    }

    override fun addFooter() {
        // Adding only at a count of zero keeps the footer from being added twice. It is added as
        // non-selectable, so its day rows take clicks through their own listeners. The date
        // buttons are refreshed even when the footer was already there.
        if (webDetailBinding?.listView?.footerViewsCount == 0) webDetailBinding?.listView?.addFooterView(
            sectionListBinding?.root,
            null,
            false
        )
        presenter.updateDateButtons()
    }

    override fun loadWebView(url: String, height: Int) {
        val webView = webDetailBinding?.webView
        webView?.visibility = View.VISIBLE
        webView?.settings?.javaScriptEnabled = true
        webView?.webViewClient = BannerWebViewClient(height)
        // Every load first clears all cookies from the app-wide cookie manager, so each banner
        // page starts with no cookies.
        CookieSyncManager.createInstance(app)
        CookieManager.getInstance().removeAllCookie()
        webView?.loadUrl(url)
    }

    /**
     * showSummary and showDetails toggle the same two layouts in opposite ways, so only one of
     * them is visible afterwards.
     */
    override fun showSummary() {
        webDetailBinding?.summaryLayout?.visibility = View.VISIBLE
        webDetailBinding?.detailsLayout?.visibility = View.GONE
    }

    override fun showDetails() {
        webDetailBinding?.summaryLayout?.visibility = View.GONE
        webDetailBinding?.detailsLayout?.visibility = View.VISIBLE
    }

    override fun hideSubtitle() {
        webDetailBinding?.subtitleText?.visibility = View.GONE
    }

    override fun showSubtitle() {
        webDetailBinding?.subtitleText?.visibility = View.VISIBLE
    }

    override fun refresh() {
        presenter.onReload()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun scrollToTop() {
        webDetailBinding?.listView?.setSelection(0)
    }

    /**
     * Tab switches reuse the presenter's resume and pause handling, so a hidden tab is treated
     * like a paused screen.
     */
    override fun onTabSelected() {
        presenter.onResume()
    }

    override fun onTabUnselected() {
        presenter.onPause()
    }

    override fun resetScroll() {
        scrollListener?.reset()
    }

    /**
     * The query is dropped when the parent fragment is not a ClientAppInterCityView.
     */
    override fun setSearchQuery(input: String) {
        (parentFragment as? ClientAppInterCityView)?.setSearchQuery(
            input
        )
    }

    override fun showConfirmDialog() {
        // Only the listener passed after the yes label reaches the presenter, and it calls
        // onCallDriver; with no host activity, no dialog is shown.
        hostActivity?.let {
            it.createDialog(
                null,
                getString(R.string.cancel_call_driver_message),
                getString(R.string.no),
                null,
                getString(R.string.yes),
                { _, _ ->
                    presenter.onCallDriver()
                })
        }?.show()
    }

    override fun setFromCity(fromCityName: String?) {
        webDetailBinding?.valueText?.setText(fromCityName)
    }

    override fun setToCity(toCityName: String?) {
        webDetailBinding?.priceSix?.setText(toCityName)
    }

    override fun getDate(): String? = webDetailBinding?.titleText?.text.toString()

    override fun setDate(date: String?) {
        webDetailBinding?.titleText?.setText(date)
    }

    override fun setFirstDate(date: String?) {
        sectionListBinding?.firstLabel?.setText(date)
    }

    override fun setSecondDate(date: String?) {
        sectionListBinding?.secondLabel?.setText(date)
    }

    override fun showPopupOne(pop1: String?) {
        webDetailBinding?.priceOne?.setText(pop1)
    }

    override fun showPopupTwo(pop2: String?) {
        webDetailBinding?.priceTwo?.setText(pop2)
    }

    override fun showPopupThree(pop3: String?) {
        webDetailBinding?.priceThree?.setText(pop3)
    }

    override fun showPopupFour(pop4: String?) {
        webDetailBinding?.priceFour?.setText(pop4)
    }

    override fun showPopupFive(pop5: String?) {
        webDetailBinding?.priceFive?.setText(pop5)
    }

    override fun markStateActive() {
        webDetailBinding?.stateImage?.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimary
            )
        )
    }

    /**
     * Reverses markIconActive by clearing the date text and tinting the icon back to the dark
     * colour; onDateCleared calls it.
     */
    override fun resetTitle() {
        webDetailBinding?.titleText?.text = String.emptyString()
        webDetailBinding?.iconImage?.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.cardview_dark_background
            )
        )
    }

    override fun hideLoader() {
        webDetailBinding?.loaderView?.visibility = View.GONE
    }

    override fun onDateChanged() {
        presenter.onDateChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // page is set before super.onCreate so it is ready whenever onInitialize injects through
        // it. presenter is used only after that call, and attach throws if injection has not set
        // the lateinit presenter by then.
        this.page = this.findPageFragment()
        super.onCreate(savedInstanceState)
        presenter.attach(page?.getComponent(), this)
    }

    override fun onToCityChanged() {
        presenter.onToCityRestored()
        // The length of the to-city text picks the state icon tint: primary when a city is set,
        // dark when the field is empty.
        if ((webDetailBinding?.priceSix?.length()).intOrZero() > 0)
            webDetailBinding?.stateImage?.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
        else
            webDetailBinding?.stateImage?.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.cardview_dark_background
                )
            )
    }

    override fun showDatePicker() {
        val listener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            presenter.onDateSet(
                year,
                monthOfYear,
                dayOfMonth
            )
        }
        // Any earlier picker is dismissed before a new one replaces it, so at most one is open at
        // a time.
        Calendar.getInstance().also { calendar ->
            datePickerDialog?.dismiss()
            // Calendar indexes 1, 2 and 5 are the YEAR, MONTH and DAY_OF_MONTH fields, so the
            // picker opens on today's date. MONTH is zero-based, as DatePickerDialog expects, and
            // the month it reports back is zero-based too.
            datePickerDialog = DatePickerDialog(
                requireContext(),
                listener,
                calendar[1],
                calendar[2],
                calendar[5]
            ).also {
                // Cancelling the picker reports to the presenter through onDialogDismissed, while
                // picking a date goes through onDateSet.
                it.setOnCancelListener(DialogInterface.OnCancelListener {
                    presenter.onDialogDismissed()
                })
            }
            datePickerDialog?.show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.webDetailBinding = WebDetailBinding.inflate(inflater, container, false)
        // The footer binding is inflated without a parent because addFooter attaches it to the
        // list later.
        this.sectionListBinding = SectionListBinding.inflate(inflater)
        // The content layout starts hidden, and presenter.onCreate runs only after both bindings
        // exist, so the presenter can already update the view.
        this.webDetailBinding?.contentLayout?.visibility = View.GONE
        presenter.onCreate()
        return webDetailBinding?.root
    }

    override fun onCleanup() {

    }

    override fun onClick(v: View) {
        when (v.id) {
            // The five quick route slots map in order to city pair indexes 0 to 4, and the date
            // header opens the picker directly without going through the presenter.
            R.id.footerLayout_4 -> presenter.onFromCityClick()
            R.id.stateLayout -> presenter.onToCityClick()
            R.id.headerLayout_4 -> showDatePicker()
            R.id.priceOne -> presenter.onCityPairSelected(0)
            R.id.priceTwo -> presenter.onCityPairSelected(1)
            R.id.priceThree -> presenter.onCityPairSelected(2)
            R.id.priceFour -> presenter.onCityPairSelected(3)
            R.id.priceFive -> presenter.onCityPairSelected(4)
            else -> {}
        }
    }

    override fun onDestroyView() {
        // The presenter is told first, while the bindings still exist; the WebView is then emptied
        // and destroyed before both bindings are dropped.
        presenter.onDestroyView()
        super.onDestroyView()
        webDetailBinding?.webView?.removeAllViews()
        webDetailBinding?.webView?.destroy()
        sectionListBinding = null
        webDetailBinding = null
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a picker from staying on screen after the fragment is destroyed.
        datePickerDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInsets()
        setClickListeners()
        // The scroll listener asks the presenter for more rows through onRefresh, and resetScroll
        // resets its state when the list starts over.
        scrollListener = object : EndlessScrollListener(5) {
            override fun onLoadMore() {
                presenter.onRefresh()
            }
        }
        webDetailBinding?.listView?.setOnScrollListener(scrollListener)
        setRowClickListeners()
        webDetailBinding?.listView?.setAdapter(presenter.adapter)
        // When the parent fragment posts a result under this key, the presenter restores its
        // state.
        setParentFragmentResultListener("RESULT_CITY_FILTER_FREE_DRIVERS") {
            presenter.onRestoreState()
        }
    }

    private fun setClickListeners() {
        webDetailBinding?.run {
            footerLayout.setOnClickListener(this@ClientAppInterCityFreeDriversFragment)
            stateLayout.setOnClickListener(this@ClientAppInterCityFreeDriversFragment)
            headerLayout.setOnClickListener(this@ClientAppInterCityFreeDriversFragment)
            priceOne.setOnClickListener(this@ClientAppInterCityFreeDriversFragment)
            priceTwo.setOnClickListener(this@ClientAppInterCityFreeDriversFragment)
            priceThree.setOnClickListener(this@ClientAppInterCityFreeDriversFragment)
            priceFour.setOnClickListener(this@ClientAppInterCityFreeDriversFragment)
            priceFive.setOnClickListener(this@ClientAppInterCityFreeDriversFragment)
        }
    }

    private fun setRowClickListeners() {
        sectionListBinding?.run {
            // In the footer, the third row moves the date back a day and the second row moves it
            // forward.
            thirdRow.setOnClickListener { presenter.onPreviousDay() }
            secondRow.setOnClickListener { presenter.onNextDay() }
        }
    }

    private fun setupInsets() {
        webDetailBinding?.root?.let { v ->
            ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
                val insetter = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Bottom padding matches the system bar inset, and returning CONSUMED stops these
                // insets from being passed on to child views.
                view.setPaddingBottom(insetter.bottom)
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun onDateCleared() {
        resetTitle()
    }

    /**
     * Retry has no handling of its own; it reloads through presenter.onReload, as refresh does.
     */
    override fun showRetry() {
        refresh()
    }

    // Returns the last hosting page fragment found in the activity's fragment manager.
    private fun findPageFragment(): ClientAppInterCityView? =
        (activity as? AbstractionAppCompatActivity)?.supportFragmentManager?.fragments?.let {
            var fragment: ClientAppInterCityView? = null
            // Only the activity's top-level fragments are scanned, so a page nested inside another
            // fragment is not found.
            for (index in it) {
                index?.let {
                    if (index is ClientAppInterCityView) fragment = index
                }
            }
            fragment
        }
}
