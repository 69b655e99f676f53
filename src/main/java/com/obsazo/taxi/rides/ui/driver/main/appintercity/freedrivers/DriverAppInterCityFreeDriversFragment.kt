/*
 * Shows the intercity free-drivers list screen and hands each click, lifecycle step and view
 * callback to the injected presenter. In onCreate it finds the parent intercity page, then
 * attaches itself to the presenter together with the component taken from that page. The presenter
 * drives the screen back through the contract methods, which only change the bindings: visibility,
 * text, tint, list footer and the web view. The bindings exist only between onCreateView and
 * onDestroyView, and every use is safe-called, so a call outside that window does nothing.
 */
package com.obsazo.taxi.rides.ui.driver.main.appintercity.freedrivers

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import androidx.core.content.ContextCompat
import app.monitoring.callbacks.ListCallback
import app.monitoring.callbacks.LogStateListener
import app.monitoring.callbacks.MonitoringListener
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.base.BaseListener
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import com.obsazo.taxi.rides.ui.common.fragments.AbstractionFragment
import app.ui.binding8.SectionListBinding
import app.ui.binding8.WebListBinding
import app.common.empty
import app.common.setParentFragmentResultListener
import app.intercity.IntercityComponent
import app.intercity.IntercityPage
import app.scroll2.EndlessScrollListener
import ui.avatar.BannerWebViewClient
import java.util.Calendar
import javax.inject.Inject

class DriverAppInterCityFreeDriversFragment :
    AbstractionFragment(),
    FreeDriversContract.FreeDriversView,
    View.OnClickListener,
    ListCallback,
    LogStateListener,
    MonitoringListener,
    BaseListener {

    /**
     * Used as the context for CookieSyncManager in showWebPage.
     */
    @Inject
    lateinit var app: MainApplication

    @Inject
    lateinit var presenter: FreeDriversContract.FreeDriversPresenter

    private var binding: WebListBinding? = null
    /**
     * Inflated without a parent and shown only while showRefreshing has attached it to the list as
     * a footer.
     */
    private var footerBinding: SectionListBinding? = null
    /**
     * Set by onInitialize from the parent page and cleared by onCleanup; attachView and
     * createAdapter get null if it is unset.
     */
    private var component: IntercityComponent? = null
    private var parentPage: IntercityPage? = null

    /**
     * Kept in a field so that dismissFilters can reset the paging state.
     */
    private var scrollListener: EndlessScrollListener? = null
    /**
     * Only one dialog is kept: showToast dismisses the old one before creating the next.
     */
    private var datePickerDialog: DatePickerDialog? = null


    private fun bindClickListeners() {
        binding?.actionButton?.setOnClickListener(this)
        binding?.footerLayout?.setOnClickListener(this)
        binding?.headerLayout?.setOnClickListener(this)
        binding?.badgeLayout?.setOnClickListener(this)
    }

    private fun setupFooterClickListeners() {
        footerBinding?.secondRow?.setOnClickListener {
            presenter.showError()
        }
        footerBinding?.thirdRow?.setOnClickListener {
            presenter.onAttach()
        }
    }

    override fun showCityList() {
        binding?.infoLayout?.visibility = View.VISIBLE
    }

    override fun setFromCity(fromCityName: String?) {
        binding?.valueText?.text = fromCityName
    }

    override fun setToCity(toCityName: String?) {
        binding?.badgeText?.text = toCityName
    }

    override fun setDateTo(date: String?) {
        binding?.titleText?.text = date
    }

    override fun showDatePicker() {
        // Only tints the arrow; the date dialog itself is built in showToast.
        binding?.arrowImage?.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
    }

    override fun highlightFilterIcon() {
        binding?.badgeImage?.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
    }

    override fun resetList() {
        binding?.listView?.setSelection(0)
    }

    override fun hideRefreshing() {
        binding?.iconImage?.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
    }

    override fun clearDateTo() {
        // Reverses the primary tint that hideRefreshing puts on the same icon, and empties the
        // title.
        binding?.iconImage?.setColorFilter(ContextCompat.getColor(requireContext(), R.color.textColorDarkSecondary))
        binding?.titleText?.text = String.empty()
    }

    override fun setDateFrom(date: String?) {
        footerBinding?.firstLabel?.text = date
    }

    override fun setDateFilter(date: String?) {
        footerBinding?.secondLabel?.text = date
    }

    override fun showWebPage(url: String, height: Int) {
        val webView = binding?.webView
        webView?.visibility = View.VISIBLE
        webView?.settings?.javaScriptEnabled = true
        webView?.webViewClient = BannerWebViewClient(height)
        // Stored cookies are cleared before every load, so each page starts without the cookies of
        // earlier loads.
        CookieSyncManager.createInstance(app)
        CookieManager.getInstance().removeAllCookie()
        webView?.loadUrl(url)
    }

    override fun showNoInternet() {
        binding?.webView?.visibility = View.GONE
    }

    override fun onDateChanged() {
        presenter.hideProgress()
    }

    override fun closeScreen() {
        binding?.loaderView?.visibility = View.GONE
    }

    override fun onTabSelected() {
        presenter.showFilters()
    }

    override fun showContent() {
        hostActivity?.showLoadingOverlay()
    }

    override fun onToCityChanged() {
        presenter.showProgress()
    }

    override fun onTabUnselected() {
        presenter.openDatePicker()
    }

    override fun showRefreshing() {
        binding?.listView?.let {
            // Adds the footer at most once; the false argument keeps the footer row from being
            // selectable.
            if (it.footerViewsCount == 0) {
                it.addFooterView(footerBinding?.root, null, false)
            }
        }
        presenter.showEmptyState()
    }

    override fun onFromCityChanged() {
        presenter.clearFilters()
    }

    override fun hideDialog() {
        // Removes the footer only if the list has one, which pairs with the single add in
        // showRefreshing.
        if ((binding?.listView?.footerViewsCount ?: 0) > 0) {
            binding?.listView?.removeFooterView(footerBinding?.root)
        }
    }

    override fun showDriverList() {
        binding?.infoLayout?.visibility = View.GONE
    }

    override fun showSearchResult(input: String?) {
        // Null input is ignored; this uses the direct parent fragment, not parentPage from the
        // activity-wide search.
        if (input != null) {
            (parentFragment as? IntercityPage)?.setComment(input)
        }
    }

    override fun dismissFilters() {
        scrollListener?.reset()
    }

    override fun showLoader() {
        hostActivity?.showLoader()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Found before super.onCreate, so parentPage is already set while the base class's
        // onCreate runs.
        parentPage = findParentPage()
        super.onCreate(savedInstanceState)
        // presenter is lateinit, so it must be injected by the time super.onCreate returns or this
        // line throws.
        presenter.attachView(component, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = WebListBinding.inflate(inflater, container, false)
        // Inflated with no container; the list supplies its layout params when the footer is
        // added.
        footerBinding = SectionListBinding.inflate(inflater)
        // Called before the view is returned; binding is already set, so view calls it makes reach
        // real views.
        presenter.refreshOffers()
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any open dialog so it does not outlive the fragment.
        datePickerDialog?.dismiss()
    }

    override fun onDestroyView() {
        // The presenter is told first, while the bindings still exist, so its last view calls
        // still take effect.
        presenter.onDestroyView()
        super.onDestroyView()
        // The WebView is emptied and destroyed before the binding reference is dropped.
        binding?.webView?.apply {
            removeAllViews()
            destroy()
        }
        footerBinding = null
        binding = null
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        // The scroll listener is built with a threshold of 5, and every load-more event goes to
        // presenter.openCityPicker.
        scrollListener = object : EndlessScrollListener(MAX_VISIBLE_ITEMS) {
            override fun onLoadMore() = presenter.openCityPicker()
        }
        // The listener must be set before loadOffers so that scrolling caused by the first data is
        // tracked.
        binding?.listView?.setOnScrollListener(scrollListener)
        presenter.loadOffers()
        setupFooterClickListeners()
        binding?.listView?.adapter = presenter.createAdapter(component)
        // When the parent sets a result under this key, the presenter's onRetry runs.
        setParentFragmentResultListener("RESULT_CITY_FILTER_FREE_DRIVERS") {
            presenter.onRetry()
        }
    }

    override fun onCleanup() {
        component = null
    }

    override fun onInitialize() {
        component = parentPage?.getComponent()
        component?.injectFreeDrivers(this)
    }

    override fun showToast() {
        // DatePickerDialog months start at zero, so March arrives as 2; the values go to onDateSet
        // unchanged.
        val callback = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            presenter.onDateSet(year, month, dayOfMonth)
        }
        val calendar: Calendar = Calendar.getInstance()
        datePickerDialog?.dismiss()
        // The dialog opens on the current day from a fresh Calendar.
        datePickerDialog = DatePickerDialog(
            requireContext(),
            callback,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // Only a cancel calls onRefresh; a picked date goes through the OnDateSetListener instead.
        datePickerDialog?.setOnCancelListener {
            presenter.onRefresh()
        }
        datePickerDialog?.show()
    }

    override fun onDateCleared() {
        presenter.onPause()
    }

    override fun onClick(v: View) {
        // A view whose id matches no branch is ignored without error.
        when (v.id) {
            R.id.actionButton_5 -> presenter.onStart()
            R.id.footerLayout_4 -> presenter.onDetach()
            R.id.headerLayout_4 -> presenter.onCreate()
            R.id.stateLayout -> presenter.onBackPressed()
        }
    }

    override fun refresh() {
        presenter.onRefresh()
    }

    // Picks the last intercity page among the host activity's fragments
    private fun findParentPage(): IntercityPage? {
        val compatActivity = activity as? AbstractionAppCompatActivity
        var page: IntercityPage? = null
        // If the activity is not an AbstractionAppCompatActivity the size is 0, the loop never
        // runs and null is returned.
        for (index in 0 until (compatActivity?.supportFragmentManager?.fragments?.size ?: 0)) {
            val fragment = compatActivity?.supportFragmentManager?.fragments?.get(index)
            // Each match overwrites the last one, so the final IntercityPage in the list is the
            // one returned.
            if (fragment is IntercityPage) {
                page = fragment
            }
        }
        return page
    }

    companion object {
        private const val MAX_VISIBLE_ITEMS = 5
    }
}
