/*
 * Hosts the passenger order form: it builds a Dagger component, injects itself, creates the form
 * view model from the init params in its arguments, and renders each view state into the bound
 * views. User input, fragment results and the picker and dialog listener callbacks it implements
 * all go to the view model. Order form state and init status are re-published through
 * BehaviorSubjects that keep the latest value. The order of setup matters: injection in onAttach
 * runs before onCreate first reads the view model, and the state watcher is built in onViewCreated
 * before any view state is observed.
 */
package com.obsazo.taxi.rides.city.passenger.form.ui.form

import addresspicker.AddressPickerListener
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.obsazo.taxi.rides.city.passenger.common.domain.entity.InitParams
import com.obsazo.taxi.rides.city.passenger.common.order_form.OrderFormState
import com.obsazo.taxi.rides.city.passenger.form.R
import com.obsazo.taxi.rides.city.passenger.form.databinding.PassengerFormFragmentFormBinding
import com.obsazo.taxi.rides.city.passenger.form.ui.form.state.CourierFormViewState
import com.obsazo.taxi.rides.city.passenger.form.ui.form.view.bind
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.base.FragmentDependencies
import com.obsazo.taxi.rides.core.common.base.ScreenCallbacks
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.common.mvvm.viewModels
import com.obsazo.taxi.rides.core.common.view_state.UiState
import com.obsazo.taxi.rides.core.data.data.AddressType
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.feature.address_selection.domain.entity.Address
import com.obsazo.taxi.rides.feature.payment.ui.payment_dialog.MinMaxPriceErrorEvent
import com.obsazo.taxi.rides.feature.payment.ui.payment_dialog.PaymentItem
import destinations.DestinationsDialog
import di.DaggerFormComponent
import di.FormComponentHolder
import app.orderform.di.FormDependencies
import app.ui.getDrawableCompat
import extensions.listenParentResult
import extensions.listenResult
import extensions.setHorizontalPadding
import extensions.setImage
import app.ui.setOnDebouncedClickListener
import app.common.setVisibleOrGone as setVisible
import featureflags.FeatureFlags
import formcomment.CommentDialogListener
import formoptions.OptionsPickerListener
import hostdeps.hostDependencies
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import locationpicker.LocationPickerListener
import mapper.AddressMapper
import orderlist.OrderListListener
import ordertypes.OrderTypesAdapter
import overlay.OverlayManager
import parentdeps.parentComponent
import passengercommon.InitStatus
import passengercommon.InitStatusProvider
import passengercommon.OrderFormStateProvider
import pricedialog.PriceDialog
import statewatcher.StateWatcher
import java.math.BigDecimal
import java.util.UUID
import passengercommon.R as PassengerCommonR

/**
 * Implements many listener interfaces; each override below only forwards its arguments, mapped
 * where needed, to the matching view model method.
 */
class FormFragment :
    BaseFragment(),
    LocationPickerListener,
    InitStatusProvider,
    OrderFormStateProvider,
    ScreenCallbacks,
    AddressPickerListener,
    PriceDialog.Listener,
    OptionsPickerListener,
    CommentDialogListener,
    OrderListListener,
    DestinationsDialog.Listener,
    FormDependencies {

    /**
     * Set by the inject call in onAttach and read by the lazy viewModel factory, so the view model
     * must not be touched before onAttach.
     */
    lateinit var viewModelProvider: FormViewModel.Factory
    /**
     * Built in onViewCreated before the viewState observer is added, so handleState always finds
     * it initialised.
     */
    private lateinit var formStateWatcher: StateWatcher<FormViewState>
    /**
     * Mirrors isLoaderShown from the view state and is written only when that flag changes.
     */
    private var loaderShown: Boolean = false
    /**
     * Injected; clearPendingCallbacks uses it to mark this fragment's sessionId overlay as not
     * shown.
     */
    lateinit var overlayManager: OverlayManager
    lateinit var fragmentDependencies: FragmentDependencies
    /**
     * Reset to 0 whenever the view is destroyed.
     */
    private var lastIndex: Int = 0
    override val layoutRes: Int = R.layout.passenger_form_fragment_form

    /**
     * Created on first access; arguments or the "ARG_INIT_PARAMS" entry may be absent, in which
     * case the factory receives null.
     */
    private val viewModel: FormViewModel by viewModels {
        viewModelProvider.create(arguments?.getParcelable<InitParams>("ARG_INIT_PARAMS"))
    }
    private val binding by ViewBindingDelegate(this, PassengerFormFragmentFormBinding::class)
    /**
     * Lazy, so the adapter and its click callback into the view model are created only when
     * onViewCreated first attaches it to the order types list.
     */
    private val orderTypesAdapter by lazy {
        OrderTypesAdapter(viewModel::onOrderTypeClicked, false)
    }
    /**
     * Cleared, not disposed, in onDestroyView, so the same container can take the scroll
     * subscription of the next view.
     */
    private val disposables = CompositeDisposable()
    /**
     * Main-looper handler; clearPendingCallbacks drops every callback and message queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Random per fragment instance and used as the key for overlayManager.setShown.
     */
    private val sessionId: String = UUID.randomUUID().toString()
    /**
     * The Dagger component is built from the core provider, host and parent dependencies and
     * feature flags, then held by the holder that onAttach injects from.
     */
    private val componentHolder: FormComponentHolder by viewModels {
        FormComponentHolder(
            DaggerFormComponent
                .factory()
                .create(
                    getCoreProvider(),
                    hostDependencies(this),
                    parentComponent(this).dependencies(),
                    FeatureFlags.from(getCoreProvider())
                )
        )
    }
    /**
     * Holds only the latest order form state; new subscribers get it at once, and none exists
     * until the view model's first emission.
     */
    private val orderFormStateSubject = BehaviorSubject.create<OrderFormState>()
    /**
     * Starts at Idle and moves to Loading or Initialized as the isLoading watcher fires.
     */
    private val initStatusSubject = BehaviorSubject.createDefault<InitStatus>(InitStatus.Idle)


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Must run first, because viewModelProvider, overlayManager and the other lateinit fields
        // are null until now.
        componentHolder.component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observed with the fragment as owner rather than the view, so forwarding continues while
        // the view is recreated and stops only when the fragment is destroyed.
        viewModel.orderFormState.observe(this) { state ->
            orderFormStateSubject.onNext(state)
        }
    }

    override fun onDestroyView() {
        // Pending handler work and the overlay flag are cleared before the view goes away, so
        // nothing queued touches a destroyed view.
        clearPendingCallbacks()
        lastIndex = 0
        disposables.clear()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        viewModel.onScreenPaused()
    }

    override fun onResume() {
        super.onResume()

        viewModel.onScreenResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be created before the viewState observer below, which calls handleState on the
        // watcher.
        formStateWatcher = createFormStateWatcher()

        // distinctUntilChanged keeps repeated values out; for loader flags true, true, false the
        // lambda runs twice.
        viewModel.viewState
            .map { it.isLoaderShown }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                loaderShown = it
            }

        with(binding) {
            // Only removes the horizontal padding of the departure, destinations and price inputs.
            showPriceInputs()
            with(formOrdertypesview) {
                setFaceliftEnabled(false)
                contentDescription = resources.getString(
                    PassengerCommonR.string.passenger_form_order_list_description
                )
                recyclerView.adapter = orderTypesAdapter
                // The expanded and normal layouts use different minimum-height and bounds
                // dimensions, chosen by isExpanded.
                minimumHeight = resources.getDimensionPixelSize(
                    if (isExpanded()) {
                        R.dimen.passenger_form_order_types_min_height_expanded
                    } else {
                        R.dimen.passenger_form_order_types_min_height
                    }
                )
                setBounds(
                    resources.getDimensionPixelSize(
                        if (isExpanded()) {
                            R.dimen.passenger_form_order_types_bounds_expanded
                        } else {
                            R.dimen.passenger_form_order_types_bounds
                        }
                    ),
                    0
                )
            }
            // Every scroll event reported by the order types view notifies the view model; the
            // subscription ends when disposables is cleared.
            disposables.add(
                formOrdertypesview
                    .observeScroll()
                    .subscribe { viewModel.onOrderTypesScrolled() }
            )
            formLayoutRideOptions.formLayoutRecommendedPrice.recommendedPriceTextviewRetry
                .setOnDebouncedClickListener {
                    viewModel.onRecommendedPriceRetryClicked()
                }
            formLayoutCourierOptions.formSwitchFoodBag.setOnCheckedChangeListener { _, isChecked ->
                viewModel.onFoodBagChecked(isChecked)
            }
            formLayoutCourierOptions.formSwitchDoorToDoor.setOnCheckedChangeListener { _, isChecked ->
                viewModel.onDoorToDoorChecked(isChecked)
            }

            // Null states are skipped; every other state goes through the state watcher.
            viewModel.viewState.observe(viewLifecycleOwner) { state ->
                state?.let(::handleState)
            }

            // Commands are queued, so drain every pending one on each emission
            viewModel.viewCommands.observe(viewLifecycleOwner) { commands ->
                if (commands == null) return@observe
                // poll returns null once the queue is empty, which ends the loop; an emission with
                // an empty queue does nothing.
                while (true) {
                    val command = commands.poll() ?: break
                    handleCommand(command)
                }
            }

            // The result must carry this key, or IllegalArgumentException is thrown, and its value
            // must be a Map, or ClassCastException is thrown; the unchecked cast does not check
            // the key or value types.
            listenResult("RESULT_OPTIONS_PICKER") { result ->
                val value = result.get("RESULT_OPTIONS_PICKER")
                    ?: throw IllegalArgumentException(
                        "The Fragment $result does not have an argument with the key \"RESULT_OPTIONS_PICKER\""
                    )
                @Suppress("UNCHECKED_CAST")
                val contentFilledFields = value as? Map<String, Boolean>
                    ?: throw ClassCastException(
                        "Can't cast an argument with the key \"RESULT_OPTIONS_PICKER\" to ${Map::class.java}"
                    )
                viewModel.onOptionsPicked(contentFilledFields)
            }
            // One key can carry two kinds of value: a Pair of payment and price selects a payment
            // with that price, a MinMaxPriceErrorEvent reports a price error, and any other value
            // is ignored.
            listenResult("SetPriceDialogFragment") { result ->
                @Suppress("UNCHECKED_CAST")
                (result.get("SetPriceDialogFragment") as? Pair<PaymentItem, BigDecimal>)
                    ?.let { (paymentType, price) ->
                        viewModel.onPaymentSelected(paymentType.id, paymentType.appearance, price)
                    }

                (result.get("SetPriceDialogFragment") as? MinMaxPriceErrorEvent)
                    ?.let { viewModel.onMinMaxPriceError(it) }
            }
            listenResult("PaymentDialogFragment") { result ->
                (result.get("PaymentDialogFragment") as? MinMaxPriceErrorEvent)
                    ?.let { viewModel.onMinMaxPriceError(it) }
            }
            // Listens on the parent's results; a value that is not a String is ignored.
            listenParentResult("RESULT_OPTIONS_PICKER_COMMENT_DIALOG") { result ->
                (result.get("RESULT_OPTIONS_PICKER_COMMENT_DIALOG") as? String)
                    ?.let { viewModel.onCommentChanged(it) }
            }
            // The request key is "RESULT_PAYMENT_METHOD" while the value is read under
            // "ARG_RESULT_PAYMENT_METHOD"; a missing or non-PaymentItem value throws, and no price
            // is passed, unlike the SetPriceDialogFragment path.
            listenParentResult("RESULT_PAYMENT_METHOD") { result ->
                val value = result.get("ARG_RESULT_PAYMENT_METHOD")
                    ?: throw IllegalArgumentException(
                        "The Fragment $result does not have an argument with the key \"ARG_RESULT_PAYMENT_METHOD\""
                    )
                val paymentItem = value as? PaymentItem
                    ?: throw ClassCastException(
                        "Can't cast an argument with the key \"ARG_RESULT_PAYMENT_METHOD\" to ${PaymentItem::class.java}"
                    )
                viewModel.onPaymentSelected(paymentItem.id, paymentItem.appearance)
            }
        }
    }

    /**
     * Each watch call ties one FormViewState property to the code that renders it; update passes
     * each new state to these handlers.
     */
    private fun createFormStateWatcher(): StateWatcher<FormViewState> = with(binding) {
        StateWatcher.Builder<FormViewState>().apply {
            watch(FormViewState::orderTypeList) { handleOrderTypeList(it) }
            watch(FormViewState::isLoading) { isLoading ->
                formContainerLoader.setVisible(isLoading)
                // The first state sets status to Loading or Initialized, so Idle is seen only
                // before any view state arrives.
                val status = if (isLoading) InitStatus.Loading else InitStatus.Initialized
                initStatusSubject.onNext(status)
            }
            watch(FormViewState::recommendedPriceTextDeprecated) { renderRecommendedPrice(it) }
            watch(FormViewState::recommendedPriceText) {
                formLayoutRideOptions.formRecommendedPriceInlineAlert.bind(it)
            }
            watch(FormViewState::courierState) { renderCourierState(it) }
            watch(FormViewState::submitButtonContent) { formButtonSubmit.bind(it) }
            watch(FormViewState::submitFaceliftButtonContent) { formButtonSubmitFacelift.bind(it) }
            // The options container is hidden whenever the button content is null.
            watch(FormViewState::optionsButtonContent) { content ->
                formButtonOptions.bind(content)
                formButtonOptionsContainer.setVisible(content != null)
            }
            watch(FormViewState::optionsContent) { optionsBadge.bind(it) }
            watch(FormViewState::departureInputTextContent) { departureInputTextView.setContent(it) }
            watch(FormViewState::destinationsInputTextContent) { destinationsInputTextView.setContent(it) }
            watch(FormViewState::priceInputTextContent) { formLayoutRideOptions.formTextviewPrice.setContent(it) }
            watch(FormViewState::commentInputTextContent) { formLayoutRideOptions.formTextviewComment.setContent(it) }
        }.build()
    }

    /**
     * Visibility is set at once, but scrolling waits for submitList's commit callback, so
     * selectedPosition is checked against the new list, not the old one.
     */
    private fun handleOrderTypeList(orderTypeList: OrderTypeList) {
        val items = orderTypeList.items
        val selectedPosition = orderTypeList.selectedPosition
        val isVisible = orderTypeList.isVisible
        binding.formOrdertypesview.setVisible(isVisible)
        orderTypesAdapter.submitList(items) {
            val isValidPosition = orderTypesAdapter.isValidPosition(selectedPosition)
            if (isValidPosition) {
                binding.formOrdertypesview.scrollToItem(
                    selectedPosition,
                    2000L,
                    1000L,
                    orderTypeList.shouldAnimate && isValidPosition
                )
            }
        }
    }

    /**
     * Called from onDestroyView; removes all pending callbacks on the main handler and hides this
     * session's overlay.
     */
    private fun clearPendingCallbacks() {
        handler.removeCallbacksAndMessages(null)
        overlayManager.setShown(sessionId, false)
    }

    /**
     * Hides everything for an empty state, shows the progress bar while loading, the title on
     * success, and error plus retry on error; the title text is set from data in every case.
     */
    private fun renderRecommendedPrice(state: UiState<CharSequence>) {
        with(binding.formLayoutRideOptions.formLayoutRecommendedPrice) {
            recommendedPriceContainer.setVisible(!state.isEmpty)
            recommendedPriceProgressbar.setVisible(state.isLoading)
            recommendedPriceTextviewTitle.setVisible(state.isSuccess)
            recommendedPriceTextviewError.setVisible(state.isError)
            recommendedPriceTextviewRetry.setVisible(state.isError)
            recommendedPriceTextviewTitle.text = state.data
        }
    }

    private fun showPriceInputs() {
        with(binding) {
            departureInputTextView.setHorizontalPadding(0)
            destinationsInputTextView.setHorizontalPadding(0)
            formLayoutRideOptions.formTextviewPrice.setHorizontalPadding(0)
        }
    }

    /**
     * Ride options and courier options are mutually exclusive, switched by isCourier; the food bag
     * group and door-to-door icon apply only to the courier layout.
     */
    private fun renderCourierState(state: CourierFormViewState) {
        with(binding) {
            formLayoutRideOptions.root.setVisible(!state.isCourier)
            formLayoutCourierOptions.root.setVisible(state.isCourier)
            formLayoutCourierOptions.formGroupFoodBag.setVisible(state.isFoodBagAvailable)
            formLayoutCourierOptions.formImageviewDoorToDoor.setImage(
                requireContext().getDrawableCompat(state.doorToDoorIconRes)
            )
        }
    }

    private fun handleState(state: FormViewState) {
        formStateWatcher.update(state)
    }

    private fun handleCommand(command: ViewCommand) = Unit

    override fun onLocationSelected(addressType: AddressType, location: Location?) {
        viewModel.onLocationSelected(addressType, location)
    }

    /**
     * Same view model call as the "SetPriceDialogFragment" result path, so a price chosen either
     * way is handled alike.
     */
    override fun onPaymentSelected(paymentType: PaymentItem, price: BigDecimal) {
        viewModel.onPaymentSelected(paymentType.id, paymentType.appearance, price)
    }

    /**
     * Maps the UI Address to the domain model and passes true as the second argument, unlike
     * onDestinationChanged and onDestinationAdded, which pass only the address and position.
     */
    override fun onAddressSelected(address: Address, selectedPosition: Int?) {
        viewModel.onAddressSelected(AddressMapper.toDomain(address), true, selectedPosition)
    }

    override fun onDestinationChanged(address: Address, selectedPosition: Int?) {
        viewModel.onDestinationChanged(AddressMapper.toDomain(address), selectedPosition)
    }

    override fun onDestinationAdded(address: Address, selectedPosition: Int?) {
        viewModel.onDestinationAdded(AddressMapper.toDomain(address), selectedPosition)
    }

    override fun onPickerClosed() = Unit

    override fun onPickerCancelled() = Unit

    companion object
}
