/*
 * Bottom-sheet fragment for picking one on-the-way destination, either from addresses passed in
 * its arguments or from an address-search child dialog, and handing the choice to a host Listener.
 * On attach it injects dependencies, subscribes to the view model's result and preselects the
 * first argument address; the view then renders that selection. The search dialog reports back
 * through AddressSelectionListener, and a deletion reaches the view model as a selection. Every
 * selection change goes through updateEndpoint, which keeps the title, button and image in step.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.address4.AddressDialogParams
import app.address.selection.AddressSelectionViewModel
import app.ride.map.AddressSelectionListener
import com.obsazo.taxi.rides.R
import app.di2.ComponentHolder as CoreApplication
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.data.data.AddressType
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.obsazo.taxi.rides.databinding.LorvoVioOrdersOnTheWayDialogBinding
import app.address.model.Address
import com.obsazo.taxi.rides.feature.autocomplete.ui.AddressDialogFragment
import javax.inject.Inject
import javax.inject.Provider

/**
 * Диалог выбора направления назначения.
 */
class LorvoVioOnTheWayDialog : BaseBottomSheetDialogFragment(), AddressSelectionListener {

    override val layoutRes: Int = R.layout.driver_city_orders_on_the_way_dialog
    private val binding: LorvoVioOrdersOnTheWayDialogBinding by ViewBindingDelegate(this, LorvoVioOrdersOnTheWayDialogBinding::class)

    /**
     * Получатель результата выбора направления назначения.
     */
    interface Listener {
        fun onEndpointSelected(endpoint: Address)
    }

    @Inject
    internal lateinit var viewModelProvider: Provider<AddressSelectionViewModel>
    /**
     * Created on first use by a factory that ignores modelClass and returns the injected
     * provider's instance, so it must not be read before injection in onAttach, or the lateinit
     * access throws.
     */
    private val viewModel: AddressSelectionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    viewModelProvider.get() as T
            })[AddressSelectionViewModel::class.java]
    }

    /**
     * Current choice; while null the confirm button is disabled.
     */
    private var selectedEndpoint: Address? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (requireContext().applicationContext as CoreApplication).appComponent
            .let(OnTheWayDialogComponents.factory()::create)
            .inject(this)

        // The fragment itself is the lifecycle owner, so the subscription spans the fragment
        // rather than its view.
        viewModel.result.observe(this, ::updateEndpoint)

        // Empty or missing arguments leave this null.
        selectedEndpoint = getOnTheWayEndpoints().firstOrNull()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Applies the preselection now that the binding views exist.
        updateEndpoint(selectedEndpoint)

        binding.titleText.setOnClickListener { openAddressSearch() }
        binding.button.setOnClickListener {
            // The listener is called and the dialog dismissed only when an endpoint is selected;
            // with none the tap does nothing.
            selectedEndpoint?.let { endpoint -> getListener().onEndpointSelected(endpoint) }?.also { dismissAllowingStateLoss() }
        }
    }

    override fun onAddressSelected(address: Address) { // ignore
    }

    override fun onAddressTypeSelected(addressType: AddressType, selectedAddressLocation: Location?) {
        viewModel.navigateToAddressMap(addressType, selectedAddressLocation)
    }

    /**
     * The deleted address is passed to selectEndpoint, so it is handled as a selection.
     */
    override fun onAddressDeleted(address: Address) {
        viewModel.selectEndpoint(address)
    }

    override fun onAddressEdited(address: Address) { // ignore
    }

    /**
     * Prefers a parent fragment that implements Listener, then the activity; throws
     * IllegalStateException if neither does.
     */
    private fun getListener(): Listener = parentFragment as? Listener ?: activity as? Listener
    ?: error("Хост не реализует интерфейс-колбек: ${Listener::class.java.name}")

    /**
     * Read anew from the arguments on each call; empty when the arguments or the key are absent.
     */
    private fun getOnTheWayEndpoints() = arguments?.getParcelableArrayList<Address>(ARG_ON_THE_WAY_ENDPOINTS) ?: emptyList()

    private fun openAddressSearch() {
        // Preselects the current choice and offers the argument endpoints as favourites.
        val params = AddressDialogParams(
            selectedEndpoint,
            AddressType.ON_THE_WAY_DESTINATION,
            isDestinationDetermined = true,
            favouriteEndpoints = getOnTheWayEndpoints().toMutableList()
        )
        AddressDialogFragment.newInstance(params).show(childFragmentManager, TAG_ADDRESS_CHOOSE_DIALOG)
    }

    private fun updateEndpoint(endpoint: Address?) {
        selectedEndpoint = endpoint
        // On null the title keeps its previous text while the button and image are disabled.
        endpoint?.run { binding.titleText.text = this.address }
        binding.button.isEnabled = endpoint != null
        binding.imageView.isEnabled = endpoint != null
    }

    companion object {
        private const val ARG_ON_THE_WAY_ENDPOINTS = "ARG_ON_THE_WAY_ENDPOINTS"
        private const val TAG_ADDRESS_CHOOSE_DIALOG = "TAG_ADDRESS_CHOOSE_DIALOG"

        /**
         * The list is copied into an ArrayList because putParcelableArrayList accepts only that
         * type.
         */
        fun newInstance(onTheWayEndpoints: List<Address>) = LorvoVioOnTheWayDialog().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(ARG_ON_THE_WAY_ENDPOINTS, ArrayList(onTheWayEndpoints))
            }
        }
    }
}
