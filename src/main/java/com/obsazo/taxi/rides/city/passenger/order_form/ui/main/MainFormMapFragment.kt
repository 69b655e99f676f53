package com.obsazo.taxi.rides.city.passenger.order_form.ui.main

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.addressselection.AddressSelectionFeature
import app.di2.ComponentViewModel
import app.driverorder.convert.DataSourceProvider
import app.factory.MainFormMapViewModel
import app.orderform.di.FormDependencies
import app.orderform.di.FormDependenciesProvider
import app.orderform2.OrderFormComponent
import app.orderform2.OrderFormMapComponent
import app.screens.LayoutIds
import app.ui.bindings.OrderFormScreenBinding
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.base.DrawerController
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.FormFragment
import javax.inject.Provider
import ride.di.RideNavigationDependenciesProvider

/**
 * The passenger's order form on the map (MainScreen): it builds the order form's component, which
 * fills it through MainFormMapInjector, hands the form its dependencies as FormDependenciesProvider and
 * hosts the form (FormFragment) in its fragment container. Its ClientOrderComponent connects the
 * order store for as long as the screen lives and tells the top panel of a ride under way.
 */
class MainFormMapFragment : BaseFragment(), FormDependenciesProvider {

    lateinit var mapController: Provider<*>

    lateinit var handler: DrawerController

    lateinit var location: Location

    lateinit var viewModelFactory: ClientOrderComponent.Factory

    /** Kept in a ViewModel, so the graph outlives a recreated view and is built once. */
    private val component: OrderFormMapComponent by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ComponentFactory(this))[ComponentViewModel::class.java]
            .component as OrderFormMapComponent
    }

    private val viewModel: ClientOrderComponent by lazy(LazyThreadSafetyMode.NONE) {
        DriverViewModelInitializer(this, this)()
    }

    private val mapViewModel: MainFormMapViewModel by lazy(LazyThreadSafetyMode.NONE) {
        BannerViewModelInitializer(this, this)()
    }

    private var binding: OrderFormScreenBinding? = null

    override val layoutRes: Int get() = LayoutIds.orderFormScreen

    fun componentProvider(): ClientOrderComponent.Factory = viewModelFactory

    fun orderUri(): Uri? = ArgumentUriProvider(this, ARG_URI)()

    @Suppress("UNCHECKED_CAST")
    fun mapViewModelProvider(): Provider<MainFormMapViewModel> = mapController as Provider<MainFormMapViewModel>

    fun mapViewModel(): MainFormMapViewModel = mapViewModel

    fun drawerController(): DrawerController = handler

    override fun getFormDependencies(): FormDependencies = component

    override fun onAttach(context: Context) {
        component.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = OrderFormScreenBinding.bind(view).also { binding = it }
        binding.bannerView.isVisible = false
        binding.bannerView.setOnClickListener { viewModel.onRideClicked() }
        // The store connects with the view model, before the form reads it.
        viewModel.homeState.observe(viewLifecycleOwner, NonNullObserver(::handleTopPanel))
        if (childFragmentManager.findFragmentById(binding.fragmentContainer.id) == null) {
            childFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, FormFragment())
                .commitNow()
        }
    }

    override fun onStart() {
        super.onStart()
        mapViewModel.onStart()
    }

    override fun onStop() {
        mapViewModel.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** A ride under way shows on the top panel (the driver's avatar and the route); a tap opens it. */
    fun handleTopPanel(state: HomeState) {
        val bannerView = binding?.bannerView ?: return
        bannerView.isVisible = state is HomeState.ActiveRide
        if (state is HomeState.ActiveRide) {
            bannerView.setImageUrl(state.avatarUrl)
            bannerView.setTopText(state.rideInfo)
        }
    }

    private fun buildComponent(): OrderFormMapComponent {
        val appComponent = coreProvider
        return OrderFormComponent.factory().create(
            appComponent,
            nearest<RideNavigationDependenciesProvider>().rideNavigationDependencies,
            AddressSelectionFeature.create(appComponent),
            nearest<DataSourceProvider>().dataSources
        )
    }

    /** The nearest parent fragment of the type, else the activity, else the application. */
    private inline fun <reified T> nearest(): T {
        var parent: Fragment? = parentFragment
        while (parent != null && parent !is T) parent = parent.parentFragment
        return parent as? T ?: activity as? T ?: requireContext().applicationContext as T
    }

    private class ComponentFactory(private val fragment: MainFormMapFragment) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ComponentViewModel(fragment.buildComponent()) as T
    }

    companion object {
        private const val ARG_URI = "ARG_URI"

        fun newInstance(deeplink: Uri?): MainFormMapFragment =
            MainFormMapFragment().apply { arguments = bundleOf(ARG_URI to deeplink) }
    }
}
