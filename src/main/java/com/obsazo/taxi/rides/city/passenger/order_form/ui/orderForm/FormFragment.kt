/*
 * Shows a ride order form whose state and actions live in an OrderViewModel built from an injected
 * Provider, and turns the view model's one-shot commands into dialogs, toasts and tooltips. On
 * attach the fragment builds its component from the nearest FormDependenciesProvider ancestor, or
 * else the activity, and injects itself, so the injected fields are set before any view code or
 * lazy property reads them. Once the view exists, state is drawn by render and queued commands are
 * drained by handleCommand. Dialog answers come back through the listener interfaces this class
 * implements or through activity-level result listeners keyed by a constant, and each is forwarded
 * to the view model. The binding exists only between onViewCreated and onDestroyView.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.AnalyticsManager
import app.address.model.Address
import app.common.setActivityResultListener
import app.common.setVisibleOrGone
import app.common.showToast
import app.di.order.ClientOrderAcceptedPresenterView
import app.di.order.OpenWithParams
import app.di.order.PelleTixEvent
import app.di.order.ShowHighrateCommand
import app.di.order.ShowClassesCommand
import app.di.order.ShowDeliveryDetailsCommand
import app.di.order.ShowDestinationsCommand
import app.di.order.ShowEntranceCommand
import app.di.order.ShowOptionsPickerCommand
import app.di.order.ShowOrderTypeCommand
import app.dialog2.OrderTypeInfoDialogParams
import app.dialog3.DialogFactory
import app.ids.views.EntranceDialogListener
import app.di.order.OrderFormState
import app.di.order.OrderViewModel
import app.di.order.ShowParamsCommand
import app.di.order.ShowTextCommand
import app.di.order.ShowTooltipCommand
import app.di.order.TooltipPresenter
import app.di.order.bind
import app.order.OrderSource
import app.order.RideItem
import app.orderform.di.FormDependenciesProvider
import app.orderform.di.OrderFormComponent2
import app.pelletix.di.PelleTixComponent2
import app.orderform.di.OrderFormComponent
import app.payment.PaymentItem
import app.ride.api.ResourceProvider
import app.resources2.RideItemAdapter
import app.ride.map.AddressSelectionListener
import app.screens.LayoutIds
import app.ui.bindings.OrderFormBinding
import app.visibility.DeliveryDetailsParams
import com.obsazo.taxi.rides.city.passenger.delivery_details.ui.DeliveryDetailsDialogFragment
import com.obsazo.taxi.rides.city.passenger.entrance_dialog.v2.EntranceDialogFragmentV2
import com.obsazo.taxi.rides.city.passenger.order_form.di.pelletix.PelleTixDependenciesProvider
import com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.destination_list.DestinationListActionListener
import com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.destination_list.DestinationListDialogFragment
import com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.highrateOptions.HighrateOptionsDialogFragment
import com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.order_type_classes.ClassesDialogFragment
import com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.pelleTix.PelleTixDialogFragment
import com.obsazo.taxi.rides.city.passenger.order_types.dialogs.OrderTypeInfoDialogFragment
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.data.data.AddressType
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.feature.autocomplete.ui.AddressDialogFragment
import com.obsazo.taxi.rides.feature.payment.ui.facelift.set_price_dialog.SetPriceDialogFragment
import java.math.BigDecimal
import javax.inject.Provider
import order.highrate.di.HighrateOptionsDependencies
import order.highrate.di.HighrateOptionsDependenciesProvider
import options.result.OptionResult
import ui.overlay.OverlayRegistry

/**
 * The passenger's order form (written from its callers: the fields FormFragmentMembersInjector sets,
 * OrderFormComponent2.inject, the views of OrderFormBinding and the fields of OrderFormState).
 * Hosted by a FormDependenciesProvider (the map container); its view model is OrderViewModel, whose
 * state it shows: the pickup and destination inputs and the price input carry their own click
 * actions, the button sends the order. The dialogs it opens for the store's commands (address, set
 * price, classes, delivery details, options, entrance, the list of stops) answer it here; the highrate and
 * price-protect dialogs take the form's component.
 */
class FormFragment : BaseFragment(), AddressSelectionListener, SetPriceDialogFragment.Listener,
    ClassesDialogFragment.Listener, HighrateOptionsDependenciesProvider, PelleTixDependenciesProvider,
    EntranceDialogListener, DestinationListActionListener {

    /**
     * Injected in onAttach and read by the lazy tooltipPresenter, so that presenter must not be
     * created before injection.
     */
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Injected in onAttach; the tooltip presenter is built with this registry on its first use.
     */
    lateinit var overlayManager: OverlayRegistry

    lateinit var dependencies: ResourceProvider

    /**
     * Called only when this fragment's ViewModelStore holds no OrderViewModel yet; it is injected
     * in onAttach, so viewModel must not be read before then.
     */
    internal lateinit var viewModelProvider: Provider<OrderViewModel>

    /** The form's graph; the highrate and price-protect dialogs it opens take theirs from it. */
    private lateinit var component: OrderFormComponent2

    /**
     * Non-null only between onViewCreated and onDestroyView; render and the tooltip command check
     * it, so state or commands arriving without a view do nothing.
     */
    private var binding: OrderFormBinding? = null

    /**
     * A tap passes the type's id to the view model; the highlighted type is not set here but comes
     * back through render.
     */
    private val orderTypesAdapter = RideItemAdapter { orderTypeId -> viewModel.selectOrderType(orderTypeId) }

    /** The store's tooltips over the form's views; the add-card tooltip's button goes to the view model. */
    private val tooltipPresenter: TooltipPresenter by lazy(LazyThreadSafetyMode.NONE) {
        // Items that are not a RideItem.RideItemType are ignored by the safe cast.
        TooltipPresenter(overlayManager, analyticsManager) { item ->
            (item as? RideItem.RideItemType)?.let { viewModel.showTooltip(it) }
        }
    }

    private val viewModel: OrderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // ViewModelProvider calls this factory only when no OrderViewModel is stored for this
        // fragment, so after a configuration change the stored instance is returned and
        // viewModelProvider is not asked again.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            // The cast is unchecked because create is generic; it holds because the only class
            // requested is OrderViewModel, in the get below.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelProvider.get() as T
        })[OrderViewModel::class.java]
    }

    override val layoutRes: Int get() = LayoutIds.orderForm

    override fun onAttach(context: Context) {
        // parentFragment is already set when onAttach runs, so the search up the fragment tree can
        // be done here, before super.onAttach.
        component = OrderFormComponent.createComponentFactory()
            .create(coreProvider, findDependenciesProvider().getFormDependencies())
        // Injection fills the lateinit fields, viewModelProvider among them, before any later
        // callback can read them.
        component.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The local shadows the field so this method works with a non-null binding, while the
        // field keeps it for render, tooltips and onDestroyView.
        val binding = OrderFormBinding.bind(view).also { binding = it }
        binding.orderTypes.recyclerView.adapter = orderTypesAdapter
        binding.loadingButton.setOnClickListener { viewModel.confirmOrder(OrderSource.SUBMIT_BUTTON) }
        binding.inlineAlert.formInput.setOnClickListener { viewModel.showPaymentSheet() }
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so render
        // never runs without a view; a null state is skipped.
        viewModel.viewState.observe(viewLifecycleOwner) { state -> state?.let(::render) }
        // A null queue ends the loop on the first pass, the same as an empty one.
        viewModel.viewCommands.observe(viewLifecycleOwner) { commands ->
            // Each command is taken off the queue once, so a re-emitted queue shows nothing twice.
            while (true) handleCommand(commands?.poll() ?: break)
        }
        // The set-price dialog posts its (payment method, price) on the activity's fragment manager
        // under its tag.
        setActivityResultListener(SET_PRICE_TAG) { result ->
            (result.get(SET_PRICE_TAG) as? Pair<*, *>)?.let { (item, price) ->
                if (item is PaymentItem && price is BigDecimal) viewModel.selectPaymentType(item, price, false)
            }
        }
        // The delivery-details dialog posts the parcel's details there under its result key.
        setActivityResultListener(DELIVERY_DETAILS_RESULT) { result ->
            (result.get(DELIVERY_DETAILS_RESULT) as? DeliveryDetailsParams)?.let(viewModel::showDeliveryDetails)
        }
        // The options picker posts the options as they stand after each change (its comment among them): a
        // type's wishes, or its options.
        setActivityResultListener(OPTIONS_PICKER_RESULT) { result ->
            @Suppress("UNCHECKED_CAST")
            val options = (result.get(OPTIONS_PICKER_RESULT) as? Map<String, OptionResult>)?.toMutableMap() ?: return@setActivityResultListener
            // Only an explicit false picks confirmOrderDetails; true, or no state yet (value
            // null), goes to confirmWishes. Both calls get empty text, an empty list and, for
            // details, null, so only the options map carries the picker's data.
            if (viewModel.viewState.value?.isCustomOptions == false) viewModel.confirmOrderDetails("", emptyList(), "", null, options)
            else viewModel.confirmWishes("", emptyList(), options)
        }
    }

    override fun onDestroyView() {
        // Stops a tooltip that is still waiting, since it was given the binding that is released
        // on the next line.
        tooltipPresenter.cancelPendingTooltip()
        // Dropping the binding makes render and tooltip commands no-ops until the view is created
        // again.
        binding = null
        super.onDestroyView()
    }

    /**
     * Always reports the press as handled, so the view model alone decides what back does.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    private fun render(state: OrderFormState) {
        val binding = binding ?: return
        binding.inputFrom.setContent(state.departureInputTextContent)
        binding.inputTo.setContent(state.destinationsInputTextContent)
        orderTypesAdapter.submitList(state.orderTypeList)
        // indexOf gives the selected type's position, e.g. list [A, B, C] with B selected gives 1;
        // a selected type that is null or not in the list gives -1, passed to the adapter as is.
        orderTypesAdapter.setSelectedPosition(state.orderTypeList.indexOf(state.orderType))
        // The type strip shows only with two or more types; with one or none it is gone.
        binding.orderTypes.setVisibleOrGone(state.orderTypeList.size > 1)
        binding.inlineAlert.formInput.setContent(state.priceInputTextContent)
        binding.inlineAlert.inlineAlert.bind(state.recommendedPriceContent)
        binding.badge.setVisibleOrGone(state.isPeakTime)
        binding.cardBinding.root.setVisibleOrGone(state.isAutobidVisible)
        binding.cardBinding.switchView.isChecked = state.isAutobidChecked
        binding.loadingButton.text = state.orderButtonText
        binding.loadingButton.setLoading(state.formGlobalLoading)
    }

    /**
     * Each known command opens one dialog on childFragmentManager under a fixed tag, or shows a
     * toast or tooltip; other command types are ignored. Missing order-type icon, title or text
     * become empty strings, and class ids that do not parse as Int are dropped before the classes
     * dialog opens.
     */
    private fun handleCommand(command: ViewCommand) {
        when (command) {
            is ShowParamsCommand -> AddressDialogFragment.newInstance(command.params)
                .show(childFragmentManager, ADDRESS_TAG)
            is OpenWithParams -> SetPriceDialogFragment.newInstance(command.params)
                .show(childFragmentManager, command.params.tag)
            is ShowDeliveryDetailsCommand -> DeliveryDetailsDialogFragment.newInstance(command.params)
                .show(childFragmentManager, DELIVERY_DETAILS_TAG)
            is ShowOptionsPickerCommand -> DialogFactory.createOptionsPicker(command.params)
                .show(childFragmentManager, OPTIONS_PICKER_TAG)
            is ShowEntranceCommand -> EntranceDialogFragmentV2.newInstance(command.entrance, command.highlighted, ENTRANCE_TAG)
                .show(childFragmentManager, ENTRANCE_TAG)
            is ShowDestinationsCommand -> DestinationListDialogFragment.newInstance(command.destinations, command.showOnMap)
                .show(childFragmentManager, DESTINATION_LIST_TAG)
            is ShowTextCommand -> showToast(command.text)
            is ShowTooltipCommand -> binding?.let { tooltipPresenter.showTooltipFor(command, it) }
            is ClientOrderAcceptedPresenterView -> tooltipPresenter.applyVisibilityCommand(command)
            is ShowClassesCommand -> ClassesDialogFragment
                .create(command.classesPanel, command.selectedClassesIds.mapNotNull(String::toIntOrNull))
                .show(childFragmentManager, CLASSES_TAG)
            is ShowHighrateCommand -> HighrateOptionsDialogFragment.newInstance(command.highrateOptions)
                .show(childFragmentManager, HIGHRATE_TAG)
            is PelleTixEvent -> PelleTixDialogFragment.create(command.price, command.pelleTixOptions)
                .show(childFragmentManager, PELLE_TIX_TAG)
            is ShowOrderTypeCommand -> OrderTypeInfoDialogFragment.newInstance(
                OrderTypeInfoDialogParams(
                    command.orderType.iconUrl.orEmpty(),
                    command.orderType.descriptionTitle.orEmpty(),
                    command.orderType.descriptionText.orEmpty(),
                )
            ).show(childFragmentManager, ORDER_TYPE_INFO_TAG)
            else -> Unit
        }
    }

    // The address dialog names its answers by the kind of address it was opened for: a pickup
    // comes as edited, a destination as selected, a stopover as deleted.
    override fun onAddressEdited(address: Address) = viewModel.selectDeparture(address)

    override fun onAddressSelected(address: Address) = viewModel.selectDestination(address)

    override fun onAddressDeleted(address: Address) = viewModel.selectStopover(address)

    /**
     * The chosen kind of address and its location go to the view model unchanged, a null location
     * included.
     */
    override fun onAddressTypeSelected(addressType: AddressType, selectedAddressLocation: Location?) =
        viewModel.selectLocation(addressType, selectedAddressLocation)

    /**
     * Ids go back as strings, the form ShowClassesCommand carries; there ids that did not parse
     * were dropped, so ["3", "x", "7"] opened the dialog with [3, 7] and comes back at most as
     * ["3", "7"].
     */
    override fun onClassesSelected(selectedClassesIds: List<Int>) =
        viewModel.showClasses(selectedClassesIds.map(Int::toString))

    override fun onOptionsRequested() = viewModel.showOptions()

    override fun onEntranceSubmitted(entrance: String) = viewModel.selectEntrance(entrance)

    override fun onDestinationRemoved(position: Int) = viewModel.removeDestination(position)

    /**
     * Both positions are passed as the list dialog reports them; the view model does the
     * reordering, and the inputs show it through the next state.
     */
    override fun onDestinationMoved(fromPosition: Int, toPosition: Int) = viewModel.moveDestination(fromPosition, toPosition)

    // The list's end button, shown while another stop may be added, adds one.
    override fun onDestinationListCancelled() = viewModel.navigateToStopover()

    /**
     * Dismisses the set-price dialog only if one is found under SET_PRICE_TAG among this
     * fragment's children; otherwise nothing happens. The chosen price itself arrives through the
     * activity result listener set up in onViewCreated.
     */
    override fun onPriceConfirmed() {
        (childFragmentManager.findFragmentByTag(SET_PRICE_TAG) as? SetPriceDialogFragment)?.dismiss()
    }

    /**
     * Reads component, so this must not be called before onAttach has built it.
     */
    override val highrateOptionsDependencies: HighrateOptionsDependencies get() = component

    /**
     * Returns the same component the form itself was injected from.
     */
    override fun provideComponent(): PelleTixComponent2 = component

    /**
     * Walks up the parent fragments to the nearest FormDependenciesProvider, e.g. Activity, then
     * ProviderFragment, then Container, then this fragment resolves to ProviderFragment; with
     * none, the activity must implement it or the cast throws ClassCastException.
     */
    private fun findDependenciesProvider(): FormDependenciesProvider {
        var parent = parentFragment
        while (parent != null && parent !is FormDependenciesProvider) parent = parent.parentFragment
        return parent as? FormDependenciesProvider ?: requireActivity() as FormDependenciesProvider
    }

    /**
     * SET_PRICE_TAG, DELIVERY_DETAILS_RESULT and OPTIONS_PICKER_RESULT also key the activity
     * result listeners; the other values only tag dialogs on childFragmentManager, and
     * ENTRANCE_TAG is passed into its dialog as well.
     */
    private companion object {
        const val ADDRESS_TAG = "AddressDialogFragment"
        const val SET_PRICE_TAG = "SetPriceDialogFragment"
        const val CLASSES_TAG = "ClassesDialogFragment"
        const val HIGHRATE_TAG = "HighrateOptionsDialogFragment"
        const val PELLE_TIX_TAG = "PelleTixDialogFragment"
        const val ORDER_TYPE_INFO_TAG = "TAG_ORDER_TYPE_INFO_DIALOG"
        const val DELIVERY_DETAILS_TAG = "DeliveryDetailsDialogFragment"
        const val DELIVERY_DETAILS_RESULT = "RESULT_DELIVERY_DETAILS"
        const val OPTIONS_PICKER_TAG = "OptionsPickerFragment"
        const val OPTIONS_PICKER_RESULT = "RESULT_OPTIONS_PICKER"
        const val ENTRANCE_TAG = "EntranceDialogFragment"
        const val DESTINATION_LIST_TAG = "DestinationListDialogFragment"
    }
}
