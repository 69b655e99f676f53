/*
 * Shows a full-height bottom sheet where a driver types an address query and picks one of the
 * autocomplete results. Each edit of the search field goes to
 * AddressSelectionViewModel.onQueryChanged. The view model's state is split into two streams: the
 * address results drive the list and the error snackbar, and the loading flag toggles the loader
 * row after a short delay. A tapped item goes back to the view model, and its AddressSelectedState
 * command sends the address to the parent fragment and closes the sheet. The component must inject
 * this fragment in onAttach before onViewCreated first reads viewModel.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.manuallocation.autocomplite

import javax.inject.Inject
import javax.inject.Provider
import app.addressselection2.AddressSelectedState
import app.addressselection2.AddressSelectionViewModel
import app.addressselection2.TextState
import androidx.core.os.bundleOf
import app.common.collectViewCommands
import app.common.emptyString
import app.common.getAppComponent
import app.common.hideKeyboard
import app.common.sendParentFragmentResult
import app.common.setDebouncedClickListener
import app.common.setEditorActionListener
import app.common.setSnackbarIcon
import app.common.setTextColorRes
import app.common.showSnackbarAction
import app.common.showSnackbarIfTheSameNotPresent
import app.addressselection.AddressSelectionFeature as CoreDependencies
import app.coroutines.launchSafely as safeLaunch
import app.di2.ComponentViewModel
import app.ride.ui.SimpleAdapter
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.databinding.DriverManualLocationSearchAddressBinding
import app.address.model.SearchResult as AddressState
import address.model.AddressItem
import com.obsazo.taxi.rides.ui.driver.main.city.manuallocation.map.di.DaggerManualLocationComponent
import com.obsazo.taxi.rides.ui.driver.main.city.manuallocation.map.di.ManualLocationComponent
import ui.autocomplete.AddressAdapter
import ui.autocomplete.mapper.AddressItemsMapper
import ui.snackbar.CustomSnackbar
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Must be created through newInstance, because the lazily read hint throws if the argument is
 * missing or is not a String.
 */
class DriverManualLocationAddressDialog : BaseBottomSheetDialogFragment() {

    override val layoutRes = R.layout.driver_manual_location_search_address

    @Inject
    lateinit var viewModelProvider: Provider<AddressSelectionViewModel>

    /**
     * The component lives inside a ComponentViewModel scoped to this fragment, so one instance is
     * reused across configuration changes; the factory builds a new component only when no such
     * view model exists yet.
     */
    private val component: ManualLocationComponent by lazy(LazyThreadSafetyMode.NONE) {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ComponentViewModel(createComponent()) as T
        }
        ViewModelProvider(this, factory).get(ComponentViewModel::class.java).component as ManualLocationComponent
    }

    /**
     * The injected Provider is asked only when this fragment's view model store has no
     * AddressSelectionViewModel yet; later reads return the retained instance. It requires
     * viewModelProvider to be injected first.
     */
    private val viewModel: AddressSelectionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                viewModelProvider.get() as T
        }
        ViewModelProvider(this, factory).get(AddressSelectionViewModel::class.java)
    }

    /**
     * Holds the pending delayed loader update, so a newer loading value can cancel one still
     * waiting.
     */
    private var searchJob: Job? = null

    private val binding: DriverManualLocationSearchAddressBinding by ViewBindingDelegate(
        this,
        DriverManualLocationSearchAddressBinding::class
    )

    /**
     * Read on first access in setupSearchInput; a missing key throws IllegalArgumentException and
     * a non-String value throws ClassCastException.
     */
    private val hint: String by lazy {
        val value = requireArguments().get(ARG_HINT)
            ?: throw IllegalArgumentException(
                "The Fragment $this does not have an argument with the key \"$ARG_HINT\""
            )
        value as? String
            ?: throw ClassCastException(
                "Can't cast an argument with the key \"$ARG_HINT\" to ${String::class.java}"
            )
    }

    /**
     * Built on first use from binding.root with an indefinite duration, so it stays visible until
     * a Success or Loading state dismisses it.
     */
    private val snackbar by lazy { createSnackbar() }

    private val loadingAdapter by lazy {
        SimpleAdapter(
            layoutRes = R.layout.item_loader_address
        )
    }

    private val addressAdapter by lazy {
        AddressAdapter { addressItem ->
            onAddressClicked(addressItem)
        }
    }

    override val hasKeyboardSupport: Boolean = true

    init {
        isFullHeight = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here so viewModelProvider is set before onViewCreated reads viewModel;
        // reading component here also builds or restores it.
        component.inject(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        observeState()
        collectViewCommands(viewModel.commands, ::handleViewCommand)
        binding.bottomSheet.setOnCloseClickListener(::dismissFromClose)
        setupSearchInput()
        binding.clChooseOnMap.setDebouncedClickListener(clickListener = ::dismissFromChooseOnMap)
        binding.recyclerView.apply {
            // The loader adapter comes first, so its row appears above the address results.
            adapter = ConcatAdapter(loadingAdapter, addressAdapter)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    // Any scroll state change, including the start of a drag, hides the keyboard.
                    this@apply.hideKeyboard()
                }
            })
        }
    }

    /**
     * Only the factory inside component calls this, and only when no retained ComponentViewModel
     * exists.
     */
    private fun createComponent(): ManualLocationComponent =
        DaggerManualLocationComponent.factory().create(
            getAppComponent(),
            CoreDependencies.create(getAppComponent())
        )

    // Each projection of the state is collected only while the view is at least STARTED.
    private fun observeState() {
        val addressStateOwner = viewLifecycleOwner ?: this
        // distinctUntilChanged stops state emissions that change only other fields, such as
        // loading, from rebuilding the list.
        val addressStateFlow = viewModel.state
            .map { it.addressState }
            .distinctUntilChanged()
        addressStateOwner.lifecycleScope.launch {
            addressStateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                addressStateFlow.collect { handleAddressState(it) }
            }
        }

        val loadingOwner = viewLifecycleOwner ?: this
        // This is a separate stream, so loading changes reach scheduleEnableSearch without
        // re-running handleAddressState.
        val loadingFlow = viewModel.state
            .map { it.loading }
            .distinctUntilChanged()
        loadingOwner.lifecycleScope.launch {
            loadingOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                loadingFlow.collect { scheduleEnableSearch(it) }
            }
        }
    }

    private fun handleAddressState(state: AddressState) {
        when (state) {
            is AddressState.Success -> {
                // A successful result clears any connection error snackbar before the list is
                // rebuilt.
                snackbar?.dismiss()
                addressAdapter.apply {
                    updateItems(
                        AddressItemsMapper.map(
                            noResultsTitle = getString(R.string.layout_address_list_no_results_title),
                            addressList = state.addressList
                        )
                    )
                    // The query that produced these results is passed to the adapter along with
                    // them.
                    setSearchString(state.searchQuery)
                }
            }

            is AddressState.Loading -> {
                snackbar?.dismiss()
                // Old results are cleared while a new search runs.
                addressAdapter.updateItems(emptyList())
            }

            is AddressState.Error -> {
                // On error the current list is left unchanged and only the snackbar is shown.
                showErrorSnackbar()
            }

            is AddressState.Idle -> {
                // Idle empties the list but leaves any snackbar as it is.
                addressAdapter.updateItems(emptyList())
            }
        }

    }

    private fun handleViewCommand(command: ViewCommand) {
        // Commands other than TextState and AddressSelectedState are ignored.
        when (command) {
            is TextState -> setTextState(command)
            is AddressSelectedState -> setSelected(command)
        }
    }

    private fun setSelected(command: AddressSelectedState) {
        // The same string serves as both the result key and the bundle key.
        // dismissAllowingStateLoss lets the sheet close even after its state was saved.
        sendParentFragmentResult("KEY_RESUL_ADDRESS", "KEY_RESUL_ADDRESS" to command.address)
        dismissAllowingStateLoss()
    }

    private fun setTextState(state: TextState) {
        // Setting the text fires the TextWatcher, so the view model receives this text back as a
        // new query.
        binding.searchField.setText(state.text)
    }

    private fun onAddressClicked(addressItem: AddressItem) {
        viewModel.selectAddress(addressItem)
    }

    private fun dismissFromClose(view: View) {
        dismissAllowingStateLoss()
    }

    private fun dismissFromChooseOnMap(view: View) {
        // Only closes the sheet; no result is sent to the parent.
        dismissAllowingStateLoss()
    }

    private fun setupSearchInput(): DriverManualLocationSearchAddressBinding {
        val lastQuery = String.emptyString()
        binding.searchField.apply {
            // The field gets focus at once, so typing can start without a tap.
            requestFocus()
            hint = this@DriverManualLocationAddressDialog.hint
            // Each edit sends the trimmed text to the view model, or an empty string when the text
            // is null; for example "  Main St " becomes "Main St".
            addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) = Unit

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        viewModel.onQueryChanged(s?.trim()?.toString() ?: "")
                    }
                }
            )
            setEditorActionListener(
                onEditorActionListener = { view, actionId, event -> isSearchAction(view as TextView, actionId, event) }
            )
            setText(lastQuery)
            setSelection(lastQuery.length)
        }
        return binding
    }

    /**
     * True only when the trimmed text is non-empty and the action is a submit, so blank input is
     * never treated as a search; for example, "   " followed by Enter gives false.
     */
    private fun isSearchAction(
        textView: TextView,
        actionId: Int,
        keyEvent: KeyEvent,
    ): Boolean = textView
        .text
        .toString()
        .trim()
        .isNotEmpty() &&
            keyEvent.isSubmitKey(actionId)

    /**
     * Counts as a submit on an Enter key-down event, or on the IME Done action whether or not an
     * event is present; a null event can match only through Done.
     */
    private fun KeyEvent?.isSubmitKey(actionId: Int) =
        (this?.keyCode == KeyEvent.KEYCODE_ENTER && this.action == KeyEvent.ACTION_DOWN) ||
            (actionId == EditorInfo.IME_ACTION_DONE)

    private fun showErrorSnackbar() =
        snackbar.showSnackbarIfTheSameNotPresent {
            setMessageColor(
                ContextCompat.getColor(context, R.color.warning_systemError)
            )
            setMessage(getString(R.string.layout_address_list_internet_error_title)); show()
            // The action button calls retrySearch, which hands control back to the view model.
            showSnackbarAction(
                actionNameRes = R.string.layout_address_list_internet_error_title,
                actionTextColor = ContextCompat.getColor(context, R.color.snackbar_button_text),
                actionBackgroundColor = ContextCompat.getColor(context, R.color.snackbar_button_background),
            ) { view ->
                retrySearch(view)
            }
            setTextColorRes(R.color.alert_default_inverse)
            setSnackbarIcon(
                iconRes = R.drawable.ic_icon_error,
                tintColorRes = R.color.snackbar_button_background
            )
        }

    /**
     * The clicked view is not used; only the view model call matters.
     */
    private fun retrySearch(view: View) {
        viewModel.setDepartureSelected()
    }

    private fun createSnackbar(): CustomSnackbar? {
        return CustomSnackbar.make(
            binding.root,
            getString(R.string.address_error_connection),
            BaseTransientBottomBar.LENGTH_INDEFINITE
        )
    }

    /**
     * Each loading value is applied after 150 ms, and a newer value cancels the pending one. For
     * example, true followed by false 100 ms later leaves only false applied. While the field is
     * blank the value is dropped and the loader row keeps its previous state.
     */
    private fun scheduleEnableSearch(availability: Boolean) {
        val isInput = binding.searchField.text.isNotBlank()
        if (isInput) {
            searchJob?.cancel()
            // Launched in the view lifecycle scope, so a pending update is cancelled when the view
            // is destroyed.
            searchJob = viewLifecycleOwner.lifecycleScope.safeLaunch {
                delay(150L)
                loadingAdapter.setHasContent(availability)
            }
        }
    }

    companion object {
        private const val ARG_HINT = "ARG_HINT"

        fun newInstance(
            hint: String
        ): DialogFragment = DriverManualLocationAddressDialog().apply {
            // The hint is stored in the arguments, so it is still available when the fragment is
            // recreated.
            arguments = bundleOf(ARG_HINT to hint)
        }
    }

}
