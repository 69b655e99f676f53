/*
 * Shows the driver's intercity order list with a footer and a web banner, and passes nearly every
 * tap and lifecycle event to the injected OrdersPresenter. The presenter answers through the
 * OrdersView callbacks, which toggle visibility, set texts and tint icons. Setup runs in a fixed
 * order: onCreate finds the parent IntercityPage, onInitialize takes its component and injects the
 * presenter, onCreateView inflates both bindings, and onViewCreated wires the list and asks for
 * orders. Every view update goes through the nullable bindings, so presenter callbacks that arrive
 * after onDestroyView have no effect.
 */
package com.obsazo.taxi.rides.ui.driver.main.appintercity.orders

import android.app.DatePickerDialog
import android.content.Intent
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
import app.ride.api.PhoneCaller
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.base.BaseListener
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import com.obsazo.taxi.rides.ui.common.fragments.AbstractionFragment
import com.obsazo.taxi.rides.ui.webdialog.WebViewUrlDialogActivity
import app.common.emptyString
import app.common.sendParentFragmentResult
import app.common.setParentFragmentResultListener
import app.ui.binding8.SectionListBinding
import app.ui.binding8.WebContentBinding
import app.intercity.IntercityComponent
import app.intercity.IntercityPage
import java.util.Calendar
import javax.inject.Inject
import app.scroll2.EndlessScrollListener
import ui.avatar.BannerWebViewClient

class DriverAppInterCityOrdersFragment : AbstractionFragment(), OrdersContract.OrdersView
 , View.OnClickListener, ListCallback
 , LogStateListener, MonitoringListener
 , BaseListener {

    companion object

    // Only set by pageComponent.injectOrders in onInitialize; onCreate reads it right after
    // super.onCreate, so injection has to have happened by then.
    @Inject
    lateinit var presenter: OrdersContract.OrdersPresenter

    @Inject
    lateinit var dataManager: UserProfileStore

    @Inject
    lateinit var app: MainApplication

    @Inject
    lateinit var eventTracker: PhoneCaller

    // Found once in onCreate; onInitialize uses it to reach the component.
    private var parentPage: IntercityPage? = null

    private var binding: WebContentBinding? = null

    // Inflated without a parent, so it can be attached to and detached from the list as a footer
    // view.
    private var footerBinding: SectionListBinding? = null

    // Cleared by onCleanup; after that, any adapter created gets null.
    private var pageComponent: IntercityComponent? = null

    private var ordersAdapter: DriverAppInterCityOrdersAdapter? = null

    private var datePickerDialog: DatePickerDialog? = null

    private var scrollListener: EndlessScrollListener? = null

    // Ids not listed here are ignored. The two decision ids differ only in the flag passed to
    // onDecisionMade.
    override fun onClick(v: View) {
        when(v.id) {
            R.id.button_container -> {
                presenter.onSearchClick()
            }
            R.id.container -> {
                presenter.onRefreshClick();
            }
            R.id.footer_container -> {
                presenter.onCompleteClick()
            }
            R.id.buttons_group -> {
                presenter.onDecisionMade(false)
            }
            R.id.buttons_holder -> {
                presenter.onDecisionMade(true)
            }
        }
    }

    override fun setRefreshVisible(isRefreshVisible: Boolean) {
        if (isRefreshVisible) {
            binding?.listContainer?.visibility = View.VISIBLE
            // These listeners are attached again on every visible call, which just replaces the
            // same listener.
            binding?.firstButton?.setOnClickListener(this)
            binding?.webRefreshButton?.setOnClickListener(this)
        } else {
            binding?.listContainer?.visibility = View.GONE
        }
    }

    override fun showContent() {
        // Resets the endless-scroll state so loading can trigger again for the new content.
        scrollListener?.reset()
    }

    override fun showRetry() {
        binding?.listContainer?.visibility = View.GONE
    }

    override fun showDetails() {
        binding?.icon?.setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.primary_blue)
        )
    }

    override fun hideDetails() {
        binding?.subtitleView?.visibility = View.VISIBLE
    }

    override fun highlightEmptyIcon() {
        binding?.webEmptyIcon?.setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.primary_blue)
        )
    }

    override fun showError() {
        binding?.list?.setSelection(0)
    }

    override fun clearTitle() {
        binding?.titleView?.text = String.emptyString()
        binding?.icon?.setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.search_hint_color)
        )
    }

    // Without a host activity, nothing is launched.
    override fun showPaymentUrl(url: String) {
        hostActivity?.let {
            val intent =Intent()
            intent.putExtra("url", url)
            intent.setClass(it, WebViewUrlDialogActivity::class.java)
            startActivity(intent)
        }
    }

    override fun showToCity(city: String?) {
        binding?.footerText?.text = city
    }

    override fun showToDate(str: String?) {
        binding?.titleView?.text = str
    }

    override fun showDate(str: String?) {
        footerBinding?.secondLabel?.text = str
    }

    private fun bindClickListeners() {
        binding?.buttonContainer?.setOnClickListener(this)
        binding?.footerContainer?.setOnClickListener(this)
        binding?.container?.setOnClickListener(this)
    }

    override fun showFromDate(str: String?) {
        footerBinding?.firstLabel?.text = str
    }

    // The presenter is told before the view goes away. Then the WebView is emptied and destroyed,
    // and both bindings are dropped so later callbacks do nothing.
    override fun onDestroyView() {
        presenter.onDestroyView()
        super.onDestroyView()
        binding?.web?.removeAllViews()
        binding?.web?.destroy()
        binding = null
        footerBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        // Each onLoadMore from the scroll listener is sent on as presenter.onSortClick.
        scrollListener = object : EndlessScrollListener(5) {
            override fun onLoadMore() {
                presenter.onSortClick()
            }
        }.apply {
            // onCreateView has already set binding, so the list exists here.
            binding?.list?.setOnScrollListener(this)
        }
        bindFooterClickListeners()
        // pageComponent is passed as it is now, which is null if onInitialize has not run or
        // onCleanup has.
        ordersAdapter = DriverAppInterCityOrdersAdapter(
            requireContext(),
            pageComponent,
            ::onOrderClicked
        )
        binding?.list?.adapter = ordersAdapter
        setParentFragmentResultListener("RESULT_CITY_FILTER_ORDERS") {
            presenter.onCancelClick()
        }
        // Called last, so orders arriving through showOrders find the adapter already attached.
        presenter.loadOrders()
    }

    private fun onOrderClicked(order: OrdersData) {
        hostActivity?.let {
            // Without call permission, a tap on an order is ignored.
            if (it.hasCallPermission()) {
                presenter.onOrderSelected(order)
            }
        }
    }

    // JavaScript is turned on, and all cookies are cleared before each load. The height goes to
    // the banner client.
    override fun showWebView(uri: String?, height: Int) {
        val webView = binding?.web
        webView?.visibility = View.VISIBLE
        webView?.settings?.javaScriptEnabled = true
        webView?.webViewClient = BannerWebViewClient(height)
        CookieSyncManager.createInstance(app)
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookie()
        webView?.loadUrl(uri!!)
    }

    private fun bindFooterClickListeners() {
        footerBinding?.thirdRow?.setOnClickListener {
            presenter.onCloseDetails()
        }
        footerBinding?.secondRow?.setOnClickListener {
            presenter.onOpenDetails()
        }
    }

    override fun showDatePicker() {
        val listener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            presenter.onDateSelected(year, month, dayOfMonth)
        }
        val calendar = Calendar.getInstance()
        // Any earlier picker is closed first, so at most one is shown.
        datePickerDialog?.dismiss()
        // The picker opens on today's date. Calendar.MONTH and the callback's month are both
        // zero-based, so March reaches onDateSelected as 2.
        datePickerDialog = DatePickerDialog(
            requireContext(),
            listener,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).apply {
            // Only back or an outside tap counts as a cancel; choosing a date calls the listener
            // instead.
            setOnCancelListener {
                presenter.onDatePickerCancelled()
            }
        }
        datePickerDialog?.show()
    }

    override fun showDialog(str: String?) {
        hostActivity?.showErrorMessage(str)
    }

    override fun dismissDialog() {
        binding?.web?.visibility = View.GONE
    }

    // The footer is removed only when the list has one, so repeated calls are harmless.
    override fun showEmpty() {
        binding?.list?.let {
            if (it.footerViewsCount > 0) {
                it.removeFooterView(footerBinding?.root)
            }
        }
    }

    override fun showDirectDialog(driverRedirectDialog: DriverAppInterCityDirectDialog?) {
        driverRedirectDialog?.let { dlg ->
            dlg.show(childFragmentManager, "driverDirectDialog")
        }
    }

    override fun onFromCityChanged() {
        presenter.onBackPressed()
    }

    override fun onToCityChanged() {
        presenter.onSupportClick()
    }

    override fun onDateChanged() {
        presenter.onHelpClick()
    }

    override fun onTabSelected() {
        presenter.onSearchClick()
    }

    override fun onTabUnselected() {
        presenter.onRefreshClick()
    }

    override fun onDateCleared() {
        clearTitle()
    }

    override fun onStart() {
        super.onStart()
        sendParentFragmentResult("RESULT_DRIVER_INTERCITY_ORDERS_STARTED")
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun showProgress() {
        hostActivity?.showLoadingOverlay()
    }

    override fun hideProgress() {
        hostActivity?.showLoader()
    }

    override fun showMessage() {
        binding?.loader?.visibility = View.GONE
    }

    // The footer is added only when none is present, so repeated calls never stack it; it is not
    // selectable. The presenter is notified even if the footer was already there.
    override fun hideError() {
        binding?.list?.let {
            if (it.footerViewsCount == 0) {
                it.addFooterView(footerBinding?.root, null, false)
            }
        }
        presenter.onStartRide()
    }

    override fun showFromCity(city: String?) {
        binding?.webEmptyView2?.text = city
    }

    override fun showLoading() {
        binding?.subtitleView?.visibility = View.GONE
    }

    override fun hideLoading() {
        binding?.footerIcon?.setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.primary_blue)
        )
    }

    override fun showInputError(str: String?) {
        str?.let {
            // This looks at the direct parent fragment, not the page found in onCreate. A null
            // string or a parent of another type does nothing.
            val parentPage = parentFragment as? IntercityPage
            parentPage?.setComment(str)
        }
    }

    override fun showOrders(orders: ArrayList<OrdersData>) {
        ordersAdapter?.setOrders(orders)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The field is set before super.onCreate, which matters if the base class triggers
        // onInitialize during it.
        parentPage = findParentPage()
        super.onCreate(savedInstanceState)
        presenter.onAttach(pageComponent, savedInstanceState, this)
    }

    // Returns the last IntercityPage among the activity's fragments.
    private fun findParentPage(): IntercityPage? {
        // Each match overwrites result, so the last one in list order wins. A host that is not an
        // AbstractionAppCompatActivity yields null.
        var result: IntercityPage? = null
        val parentActivity: AbstractionAppCompatActivity? =
            activity as? AbstractionAppCompatActivity
        parentActivity?.let {
            for (i in 0 until it.supportFragmentManager.fragments.size) {
                if (it.supportFragmentManager.fragments[i] is IntercityPage) {
                    result = it.supportFragmentManager.fragments[i] as IntercityPage
                }
            }
        }
        return result
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The main binding is inflated against the container but not attached. The footer binding
        // has no parent until hideError adds it.
        binding = WebContentBinding.inflate(inflater, container, false)
        footerBinding = SectionListBinding.inflate(inflater)
        // The presenter is notified on every view inflation, including after the view is
        // recreated.
        presenter.onFilterClick()
        return binding?.root
    }

    override fun onCleanup() {
        pageComponent = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing the picker here keeps it from outliving the fragment's context.
        datePickerDialog?.dismiss()
        presenter.onDestroy()
    }

    override fun refresh() {
        presenter.onSearchClick()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onInitialize() {
        // With no parent page, pageComponent stays null and injection is skipped, leaving
        // presenter uninitialized.
        pageComponent = parentPage?.getComponent()
        pageComponent?.injectOrders(this)
    }
}
