/*
 * Shows a driver's tenders in a full-height bottom sheet whose view model comes from an injected
 * provider. onAttach builds a tenders component and injects the provider, which must happen before
 * anything reads the view model. onViewCreated then wires the buttons, the orders list and three
 * child-fragment result listeners, and starts observing. View-model state is read by four separate
 * collectors, each reacting only when its own field changes. One-off commands open a cancel dialog
 * or show a snackbar, and results from child dialogs are passed back to the view model.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders.dialogs.tenders

import javax.inject.Provider
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import app.common.collectViewCommands
import app.common.getAppComponent
import app.common.setChildFragmentResultListener
import app.common.setDebouncedClickListener
import app.common.setSnackbarIcon
import app.common.setTextColorRes
import app.common.setTopMargin
import app.common.createSnackbarWithText as showSnackbar
import databinding.DriverCityDialogTendersBinding
import di.TendersComponent
import di.TendersComponentBuilder
import di.TendersModule
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ride.orders.ui.OpenCancelTenderDialogCommand as CancelTenderDialogCommand
import ride.orders.ui.OrdersAdapter
import com.obsazo.taxi.rides.ui.driver.main.city.orders.dialogs.tenders.PriceControlCommand as PriceControl
import app.driverorder.convert.DataSourceProvider as RepositoryApplication

/**
 * Диалог отображения списка ставок водителя
 */
class DriverTendersDialog : BaseBottomSheetDialogFragment() {

    override val layoutRes: Int get() = R.layout.driver_city_dialog_tenders

    /**
     * Set by tendersComponent.inject in onAttach; touching viewModel before that throws, because
     * the lateinit is still unset.
     */
    @Inject
    lateinit var viewModelProvider: Provider<MultibidViewModel>

    private val binding: DriverCityDialogTendersBinding by ViewBindingDelegate(this, DriverCityDialogTendersBinding::class)

    // The view model instance is taken from the injected provider
    private val viewModel: MultibidViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The anonymous factory ignores modelClass and casts whatever the provider returns.
        // ViewModelProvider keeps the created instance in this fragment's store, so the provider
        // is only asked again when no MultibidViewModel is stored there yet.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return viewModelProvider.get() as T
            }
        }).get(MultibidViewModel::class.java)
    }

    /**
     * Also handed to OrdersAdapter in onViewCreated, so it has to be built before the view is
     * created.
     */
    private var tendersComponent: TendersComponent? = null

    private var adapter: OrdersAdapter? = null

    override fun onAttach(context: Context) {
        // The application context is cast both here and on the next line, so the application
        // object has to implement the data-source provider type as well as be a MainApplication,
        // or one of the casts throws ClassCastException.
        val dataSourceProvider = (requireContext().applicationContext as RepositoryApplication).dataSources
        val application = requireContext().applicationContext as MainApplication
        tendersComponent = TendersComponentBuilder.builder().build(
            getAppComponent(),
            dataSourceProvider,
            TendersModule(application),
        )
        // Injection runs before super.onAttach, so viewModelProvider is already set by the time
        // any later lifecycle step creates the view model.
        tendersComponent?.inject(this)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. This includes returning from another screen, so the data is asked
        // for again without the user pressing reload, which calls onRefresh instead.
        viewModel.refreshQuietly()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeToApplyWindowInsets()
        isFullHeight = true

        binding.tendersButtonBack.setDebouncedClickListener { onBackClicked() }
        binding.tendersButtonClose.setDebouncedClickListener { onCloseClicked() }
        binding.tendersButtonReload.setDebouncedClickListener { onReloadClicked() }
        // The adapter gets the component and viewModel::recallOrder as the callback for recalling
        // an order from a row.
        adapter = OrdersAdapter(tendersComponent, viewModel::recallOrder)
        binding.itemsList.adapter = adapter
        binding.itemsList.layoutManager = LinearLayoutManager(context)

        // This key matches the tag used to show DriverCancelTenderDialog in handleViewCommand, so
        // that dialog's result arrives here through the child fragment manager.
        setChildFragmentResultListener("DriverCancelTenderDialog") { result: Bundle ->
            onCancelTenderResult(result)
        }

        setChildFragmentResultListener("ARG_VIEW_CREATED") { result: Bundle ->
            onViewCreatedResult(result)
        }

        setChildFragmentResultListener("ARG_POSITIVE_BUTTON") { result: Bundle ->
            onPositiveButtonResult(result)
        }
        // Observation and command collection start only after the adapter exists, because
        // renderState pushes orders and bids into it.
        observeViewModel()
        collectViewCommands(viewModel.commands, ::handleViewCommand)
    }

    private fun handleViewCommand(viewCommand: ViewCommand) {
        when (viewCommand) {
            is CancelTenderDialogCommand -> {
                DriverCancelTenderDialog.create(viewCommand.orderId, viewCommand.client)
                    .show(childFragmentManager, "DriverCancelTenderDialog")
            }

            is PriceControl -> {
                binding.root.showSnackbar(getString(R.string.warning_price_control)) {
                    setSnackbarIcon(R.drawable.ic_check, R.color.origin_green)
                    setTextColorRes(R.color.black_third_alpha100)
                }
            }
        }
    }

    private fun subscribeToApplyWindowInsets(): DriverCityDialogTendersBinding {
        val binding = binding
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _: View, windowInsets: WindowInsetsCompat ->
            val insets: Insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The root's top margin equals the system-bar top inset; for example, a 24 px inset
            // gives a 24 px margin. Returning CONSUMED stops these insets from being passed on to
            // child views.
            binding.root.setTopMargin(insets.top)
            WindowInsetsCompat.CONSUMED
        }
        return binding
    }

    private fun onBackClicked() {
        dismiss()
    }

    private fun onCloseClicked() {
        dismiss()
    }

    private fun onReloadClicked() {
        viewModel.onRefresh()
    }

    private fun onCancelTenderResult(result: Bundle) {
        // The call is made only when a Long is stored under this key. A missing key or a value of
        // another type becomes null through as?, and then nothing happens.
        val orderId: Long? = result["ARG_NEGATIVE_BUTTON"] as? Long
        if (orderId != null) {
            viewModel.acceptOrder(orderId)
        }
    }

    private fun onViewCreatedResult(result: Bundle) {
        viewModel.onRecallShown()
    }

    private fun onPositiveButtonResult(result: Bundle) {
        viewModel.onRecallCancelClick()
    }

    private fun observeViewModel() {
        // Each field is mapped out and passed through distinctUntilChanged, so an emission that
        // only changes, say, the title does not redraw the list. repeatOnLifecycle collects only
        // while the view is at least STARTED and starts collecting again on each start.
        val stateFlow = viewModel.state
            .map { it.state }
            .distinctUntilChanged()
        val stateOwner: LifecycleOwner = viewLifecycleOwner
        stateOwner.lifecycleScope.launch {
            stateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                stateFlow.collect { renderState(it) }
            }
        }
        val titleFlow = viewModel.state
            .map { it.titleText }
            .distinctUntilChanged()
        val titleOwner: LifecycleOwner = viewLifecycleOwner
        titleOwner.lifecycleScope.launch {
            titleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                titleFlow.collect { setTitle(it) }
            }
        }
        val subtitleFlow = viewModel.state
            .map { it.titleCountText }
            .distinctUntilChanged()
        val subtitleOwner: LifecycleOwner = viewLifecycleOwner
        subtitleOwner.lifecycleScope.launch {
            subtitleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                subtitleFlow.collect { setSubtitle(it) }
            }
        }
        val titleColorFlow = viewModel.state
            .map { it.titleTextColor }
            .distinctUntilChanged()
        val titleColorOwner: LifecycleOwner = viewLifecycleOwner
        titleColorOwner.lifecycleScope.launch {
            titleColorOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                titleColorFlow.collect { setTitleColor(it) }
            }
        }
    }

    private fun renderState(state: TendersState) {
        // For the four known subclasses, exactly one of the four containers is visible; for any
        // other subclass all four are hidden.
        binding.tendersLoaderview.isVisible = state is TendersState.Loading
        binding.tendersContainerErrorView.isVisible = state is TendersState.Error
        binding.tendersContainerEmptyView.isVisible = state is TendersState.Empty
        binding.tendersContainerList.isVisible = state is TendersState.Content

        if (state is TendersState.Content) {
            // Data is pushed only for Content. In other states the adapter keeps its last orders
            // and bids, but the list container is hidden.
            adapter?.setOrders(state.orders)
            adapter?.setBids(state.tenders)
        }
    }

    private fun setTitle(title: String) {
        binding.titleText.text = title
    }

    private fun setSubtitle(subtitle: String) {
        binding.subtitleText.text = subtitle
    }

    private fun setTitleColor(@ColorRes title: Int) {
        // The argument is a color resource id, not a color value. It is resolved through
        // requireContext, so the fragment must still be attached when the title color is set.
        binding.titleText.setTextColor(ContextCompat.getColor(requireContext(), title))
    }

    companion object
}
