/*
 * Screen that lists the passenger's city orders and opens an action dialog for a tapped order.
 * onAttach builds the component and injects the fields, and onDetach drops the component. The
 * presenter, given the component in onCreate, drives the view through the MyOrdersView callbacks.
 * Throttled adapter clicks are observed on the main thread and open a dialog that gets the
 * component as its listener. Back presses finish the whole flow through the router.
 */
package com.obsazo.taxi.rides.city.passenger.myorders

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ride.api.ResourceProvider
import com.obsazo.taxi.rides.core.common.base.BackPressHandler
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.base.BaseListener
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.github.terrakok.cicerone.Router
import app.common.finishFlow
import app.common.longOrZero
import app.common.setPaddingBottom
import app.common.setPaddingTop
import com.obsazo.taxi.rides.city.passenger.myorders.databinding.MyOrderListBinding
import ride.di.RideComponentProvider as CityPassengerDependenciesProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import app.navigation.BackHandler
import app.myorders.presenter.OrdersPresenterFactory as ClientCityMyOrdersModule
import app.myorders.presenter.LayoutIds
import app.myorders.presenter.MyOrdersView
import app.myorders.presenter.OrdersAdapter
import app.myorders.presenter.OrdersScreen
import app.driverorder.convert.DataSourceProvider as RepositoryApplication
import app.ride.ui.RelativeDateFormatter

class ClientCityMyOrdersFragment :
    BaseFragment(),
    MyOrdersView,
    BaseListener,
    BackPressHandler {
    @Inject
    lateinit var presenter: OrdersScreen

    @Inject
    lateinit var priceGenerator: CurrencyFormatter

    @Inject
    lateinit var dateParser: RelativeDateFormatter

    @Inject
    lateinit var appStructure: AppStructureManager

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var backNavigationManager: BackHandler

    @Inject
    lateinit var resourceManagerApi: ResourceProvider

    override val layoutRes: Int = LayoutIds.myOrderList
    private val binding: MyOrderListBinding? by ViewBindingDelegate(this, MyOrderListBinding::class)
    /**
     * Set in onAttach and nulled in onDetach, so it is null outside that window; the action dialog
     * receives it as its listener.
     */
    private var component: ClientCityMyOrdersComponent? = null
    private var adapter: OrdersAdapter? = null
    /**
     * Starts as an empty disposable so dispose() in onViewCreated and onDestroyView works before
     * any subscription exists.
     */
    private var disposable: Disposable = Disposable.empty()

    override fun onAttach(context: Context) {
        // The application must implement RepositoryApplication and the activity must implement
        // CityPassengerDependenciesProvider, or these casts throw ClassCastException.
        val dataSources = (requireContext().applicationContext as RepositoryApplication).dataSources
        component =
            ClientCityMyOrdersComponentFactory.newBuilderFactory().create(
                coreProvider,
                dataSources,
                ((activity as CityPassengerDependenciesProvider).rideDependencies),
                ClientCityMyOrdersModule(this),
            )
        // Injection runs here so that presenter and component are ready before onCreate uses them.
        component?.injectFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only after recreation: the fragment manager restores the dialog without its listener, so
        // it must be relinked to the new component.
        if (savedInstanceState != null) {
            // A dialog restored after recreation needs the new component again
            val fragment = childFragmentManager.findFragmentByTag("ClientCityMyOrdersActionDialog")
            (fragment as? ClientCityMyOrdersActionDialog)?.setListener(component)
        }
        // component!! throws if onAttach did not build the component.
        presenter.showOrderDetails(component!!)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        presenter.onPause()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The top system bar inset pads the toolbar and the bottom inset pads the root; returning
        // CONSUMED keeps child views from receiving the insets again.
        binding?.root?.let { root ->
            ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
                val statusInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                binding?.toolbar?.setPaddingTop(statusInsets.top)
                v.setPaddingBottom(statusInsets.bottom)
                WindowInsetsCompat.CONSUMED
            }
        }
        // The adapter is null when there is no activity; the click chain below then yields null
        // and the elvis keeps the old, already disposed subscription.
        adapter =
            activity?.let { OrdersAdapter(it, presenter.getOrders(), priceGenerator, dateParser, resourceManagerApi) }
        // The view can be recreated while the fragment lives, so the previous click subscription
        // is dropped to stop an old adapter from opening dialogs.
        disposable.dispose()
        disposable =
            adapter
                ?.throttledClicks()
                ?.filter { activity != null }
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe { showActionDialog(it) } ?: disposable
        binding?.ordersList?.adapter = adapter
        // The list shows emptyView on its own when the adapter has no items.
        binding?.ordersList?.emptyView = binding?.emptyView
        binding?.refreshLayout?.setOnRefreshListener { presenter.onResume() }
        binding?.toolbar?.title = appStructure.getSectorTitle("client", "appcitymyorders")
        binding
            ?.toolbar
            ?.setNavigationIcon(
                backNavigationManager.titleResId,
            )
        // Passes onBackPressed to the back handler as the action to run.
        binding?.toolbar?.setNavigationOnClickListener { backNavigationManager.handleBackAction { onBackPressed() } }
    }

    override fun onDestroyView() {
        presenter.onDestroyView()
        super.onDestroyView()
        disposable.dispose()
    }

    override fun showEmptyState() {
        if (activity != null) {
            binding?.loadingView?.visibility = View.VISIBLE
        }
    }

    /**
     * With hideRefresh false the pull-to-refresh spinner keeps running; the loading view is hidden
     * in both cases.
     */
    override fun setRefreshHidden(hideRefresh: Boolean) {
        if (activity != null) {
            if (hideRefresh) binding?.refreshLayout?.setRefreshing(false)
            binding?.loadingView?.visibility = View.GONE
        }
    }

    override fun notifyDataChanged() {
        adapter?.notifyDataSetChanged()
    }

    override fun onDetach() {
        super.onDetach()
        component = null
    }

    private fun showActionDialog(tender: WelleViaData) {
        // Order ids are converted with longOrZero before being tracked.
        analyticsManager.trackEvent(
            AnalyticsEvent.CLIENT_CITY_ORDER_ITEM_CLICK,
            "order_id" to tender.orderId.longOrZero(),
        )
        val dialog = ClientCityMyOrdersActionDialog.newInstance(tender)
        dialog.setListener(component)
        // This tag must match the one looked up in onCreate; otherwise a restored dialog is never
        // relinked.
        dialog.show(childFragmentManager, "ClientCityMyOrdersActionDialog")
    }

    /**
     * Always returns true, so the back press is consumed and the whole flow is finished rather
     * than this screen alone.
     */
    override fun onBackPressed(): Boolean {
        router.finishFlow()
        return true
    }
}
