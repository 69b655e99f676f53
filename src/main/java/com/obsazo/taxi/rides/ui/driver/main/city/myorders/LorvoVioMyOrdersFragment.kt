/*
 * Shows the driver's order history in a list, with an empty-state view when there are no orders.
 * The view model is built from four injected fields, so they must be set before the view is
 * created. It is reached lazily and kept in the fragment's ViewModelStore. Each time the view is
 * created, the fragment builds a click throttler and gets the list callbacks from the parent
 * page's component. It then sends throttled clicks to the order details screen, collects the view
 * model's state into the adapter and asks for a refresh.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.myorders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.command.LorvoVioPageView
import app.coroutines.RequestExecutor
import app.driver.orders.DriverOrdersDailyAdapter
import app.driver.orders.DriverOrdersHistoryViewModel
import app.driver.orders.ClickThrottler
import app.driverorder.convert.DriverOrderRepository
import app.util2.DefaultCurrencyFormatter
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.ui.driver.orderDetails.DriverOrderDetailsActivity
import com.google.gson.Gson
import databinding.MyOrderListBinding
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The city page's "my orders" tab: the driver's orders by day, newest first. The adapters get
 * their formatters from the orders subcomponent of the page's component.
 */
class LorvoVioMyOrdersFragment : Fragment() {

    @Inject
    lateinit var user: UserProfileStore

    @Inject
    lateinit var priceGenerator: DefaultCurrencyFormatter

    @Inject
    lateinit var driverOrderRepository: DriverOrderRepository

    @Inject
    lateinit var networkCallExecutor: RequestExecutor

    /**
     * ViewModelProvider calls this factory only when the store has no DriverOrdersHistoryViewModel
     * yet. After a configuration change it returns the stored view model, built from the fields
     * injected at that first time.
     */
    private val viewModel: DriverOrdersHistoryViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                DriverOrdersHistoryViewModel(user, priceGenerator, driverOrderRepository, networkCallExecutor) as T
        })[DriverOrdersHistoryViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MyOrderListBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val throttler = ClickThrottler()
        // The cast throws unless the parent fragment implements LorvoVioPageView. The throttler
        // goes into the callbacks so that list clicks reach throttledClicks.
        val callbacks = (parentFragment as LorvoVioPageView).getComponent().createMyOrdersComponent(throttler)
        // A tapped order opens its details (the activity reads the order's JSON as the app's other order screens write it).
        val clicks = throttler.throttledClicks.subscribe { order -> DriverOrderDetailsActivity.start(requireContext(), Gson().toJson(order)) }
        // Disposing at the view's ON_DESTROY ends the subscription together with the view, so it
        // does not outlive the view it was made for.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) clicks.dispose() })
        callbacks.bindFragment(this)
        val binding = MyOrderListBinding.bind(view)
        val adapter = DriverOrdersDailyAdapter(callbacks)
        binding.ordersList.adapter = adapter
        // The collection runs in the view's lifecycle scope and is cancelled with the view. Each
        // emitted state replaces the adapter's list, and the empty view shows only when that list
        // has no items.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                adapter.submitList(state.ordersList)
                binding.emptyView.visibility = if (state.ordersList.isEmpty()) View.VISIBLE else View.GONE
            }
        }
        // Runs on every view creation, so the view model is asked for fresh orders each time the
        // tab's view is rebuilt.
        viewModel.refresh()
    }
}
