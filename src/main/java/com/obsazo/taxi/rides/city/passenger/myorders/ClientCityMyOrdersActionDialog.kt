/*
 * A bottom-sheet style dialog offers actions on one past or active city order: review, details,
 * repeat, return trip, cancel and close. The order arrives as a WelleViaData serialized to JSON in
 * the arguments and is parsed once in onCreate, so every later step reads the same tender object.
 * Repeat and return both edit the order and then share saveDraftAndNavigate, which stores it as a
 * draft and asks the host activity to navigate. Dependencies are injected through the listener
 * component in initialize, so setListener has to be called before that step runs.
 */
package com.obsazo.taxi.rides.city.passenger.myorders

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.common.longOrZero
import app.coroutines.launchCatching
import app.myorders.presenter.ClientOrderDetailsScreen
import app.myorders.presenter.LayoutIds
import app.myorders.presenter.OrdersScreen
import app.navigation.screens.RideRepository
import app.navigation3.NavigationDrawerParams
import app.navigation3.NavigationListener
import resources.Strings
import app.util.GsonProvider
import com.obsazo.taxi.rides.city.passenger.myorders.databinding.ClientCityMyOrderListActionDialogBinding
import com.obsazo.taxi.rides.core.common.base.LegacyBaseDialog
import com.obsazo.taxi.rides.core.common.base.LoadingHost
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.github.terrakok.cicerone.Router
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Each action that leaves the dialog, apart from cancel, calls dismiss itself; cancel dismisses
 * only after its coroutine succeeds.
 */
class ClientCityMyOrdersActionDialog : LegacyBaseDialog() {

    private val binding by ViewBindingDelegate(this, ClientCityMyOrderListActionDialogBinding::class)

    @Inject
    lateinit var presenter: OrdersScreen

    @Inject
    lateinit var welleViaGateway: RideRepository

    @Inject
    lateinit var priceGenerator: CurrencyFormatter

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Cleared in releaseResources so the dialog does not keep the component after teardown.
     */
    private var listener: ClientCityMyOrdersComponent? = null

    private lateinit var tender: WelleViaData

    companion object {
        /**
         * The only way to pass the order in: onCreate expects the "tender" key written here.
         */
        fun newInstance(tender: WelleViaData): ClientCityMyOrdersActionDialog {
            return ClientCityMyOrdersActionDialog().apply {
                arguments = Bundle().apply {
                    putString("tender", GsonProvider.getGson().toJson(tender))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Parsed before onViewCreated, which reads tender at once, so this must stay in onCreate.
        tender = GsonProvider.getGson().fromJson(arguments?.getString("tender"), WelleViaData::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.clientCityMyOrderListActionDialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateReviewVisibility()
        bindButtonLabels(tender.ordersData)
        bindClickListeners()
    }

    override fun onStart() {
        super.onStart()
        // Window settings run on every start, when the dialog window exists, so the sheet stays
        // pinned to the bottom at full width with a transparent background behind the layout.
        setupWindow()
    }

    override fun initialize() {
        // Without a listener nothing can be injected, so the dialog closes instead of running with
        // uninitialized lateinit fields.
        listener?.injectActionDialog(this) ?: dismiss()
    }

    override fun releaseResources() {
        listener = null
    }

    fun setListener(listener: ClientCityMyOrdersComponent?) {
        this.listener = listener
    }

    private fun setupWindow() {
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            attributes = attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun updateReviewVisibility() {
        // A null ordersData makes this false, so the review button stays visible when no order
        // data exists.
        if (tender.ordersData?.hasReview() == true) {
            binding.reviewButton.visibility = View.GONE
        } else {
            binding.reviewButton.visibility = View.VISIBLE
        }
    }

    private fun bindButtonLabels(order: OrdersData?) {
        with(binding) {
            // Courier orders get their own wording; the return and close buttons keep their layout
            // text in both cases.
            if (order?.isCourierType == true) {
                reviewButton.setText(getString(Strings.courierReviewLabel))
                detailsButton.setText(getString(Strings.courierDetailsLabel))
                repeatButton.setText(getString(Strings.courierRepeatLabel))
                cancelButton.setText(getString(Strings.courierCancelLabel))
            } else {
                reviewButton.setText(getString(Strings.reviewLabel))
                detailsButton.setText(getString(Strings.detailsLabel))
                repeatButton.setText(getString(Strings.repeatLabel))
                cancelButton.setText(getString(Strings.cancelLabel))
            }
        }
    }

    private fun bindClickListeners() {
        with(binding) {
            reviewButton.setOnClickListener(::onReviewButtonClick)
            detailsButton.setOnClickListener(::onDetailsButtonClick)
            repeatButton.setOnClickListener(::onRepeatButtonClick)
            returnButton.setOnClickListener(::onReturnButtonClick)
            cancelButton.setOnClickListener(::onCancelButtonClick)
            closeButton.setOnClickListener(::onCloseButtonClick)
        }
    }

    private fun cancelOrder() {
        // Without an order id the button does nothing and the dialog stays open.
        val orderId = tender.orderId ?: return

        // The loader is shown before the request; success dismisses the dialog and any error only
        // hides the loader, leaving the dialog open for another try.
        lifecycleScope.launchCatching(
            ::notifyCancelStarted,
            ::onCancelSuccess,
            onError = { notifyCancelFailed() }
        ) {
            presenter.fetchOrderDetails(orderId)
        }
    }

    private fun openOrderDetails() {
        analyticsManager.logEvent(
            AnalyticsEvent.CLIENT_CITY_ORDER_DETAILS_CLICK,
            "order_id" to tender.ordersData?.id.longOrZero()
        )
        // The whole tender is sent on as JSON, so the details screen gets the same data this
        // dialog parsed.
        val data = GsonProvider.getGson().toJson(tender)
        router.navigateTo(ClientOrderDetailsScreen(data))
        dismiss()
    }

    private fun returnOrder() {
        // This is the same object held in tender, so the edits below change the dialog's copy in
        // place.
        val order = tender.ordersData
        analyticsManager.logEvent(
            AnalyticsEvent.CLIENT_CITY_ORDER_RETURN_CLICK,
            "order_id" to tender.ordersData?.id.longOrZero()
        )

        // The way back: reverse the route if there is one, otherwise swap the two addresses
        if (order?.route != null) {
            order.route?.reverse()
            // The entrance belongs to the old start point, so it is cleared once the route is
            // reversed.
            order.entrance = null
        } else {
            val addressFrom = order?.addressFrom
            order?.addressFrom = order?.addressTo
            order?.addressTo = addressFrom
        }
        // Options are dropped in both branches, so the return trip starts without the original
        // order's options.
        order?.orderOptions = null

        order?.let(::saveDraftAndNavigate)
        dismiss()
    }

    private fun repeatOrder() {
        analyticsManager.logEvent(
            AnalyticsEvent.CLIENT_CITY_ORDER_REPEAT_CLICK,
            "order_id" to tender.ordersData?.id.longOrZero()
        )

        // Unlike returnOrder, the order is saved as it stands, apart from any price reset in
        // saveDraftAndNavigate.
        tender.ordersData?.let(::saveDraftAndNavigate)
        dismiss()
    }

    private fun saveDraftAndNavigate(order: OrdersData) {
        // The price is reset when the currency is not supported, or when grouping is off and the
        // price is not an integer. For example, with a supported currency, grouping off and
        // isPriceInteger false, the price becomes zero; with grouping on, the same price is kept.
        if (!priceGenerator.isCurrencySupported(order.currencyCode.orEmpty()) ||
            (!priceGenerator.isGroupingEnabled() && !order.isPriceInteger)
        ) {
            order.price = BigDecimal.ZERO
        }

        welleViaGateway.setDraft(order)

        (activity as? NavigationListener)?.onNavigate(
            NavigationDrawerParams(
                "appcity"
            )
        )
    }

    private fun openReviewRate() {
        val intent = Intent().apply {
            setClassName(requireContext(), "com.obsazo.taxi.rides.ui.client.reviewDriver.ReviewRateActivity")
            // All dialog arguments, including the "tender" JSON, are passed through as extras, and
            // CLEAR_TOP reuses an existing instance of that activity on the back stack.
            putExtras(requireArguments())
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        activity?.startActivity(intent)
        dismiss()
    }

    private fun dismissDialog() {
        dismiss()
    }

    private fun notifyCancelStarted() {
        (activity as? LoadingHost)?.showLoader()
    }

    private fun onCancelSuccess(unit: Unit) = dismiss()

    private fun notifyCancelFailed() {
        (activity as? LoadingHost)?.hideLoader()
    }

    private fun onReviewButtonClick(view: View) {
        openReviewRate()
    }

    private fun onDetailsButtonClick(view: View) {
        openOrderDetails()
    }

    private fun onRepeatButtonClick(view: View) {
        repeatOrder()
    }

    private fun onReturnButtonClick(view: View) {
        returnOrder()
    }

    private fun onCancelButtonClick(view: View) {
        cancelOrder()
    }

    private fun onCloseButtonClick(view: View) {
        dismissDialog()
    }
}
