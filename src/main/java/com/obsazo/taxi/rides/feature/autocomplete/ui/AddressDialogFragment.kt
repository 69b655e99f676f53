/*
 * A bottom-sheet dialog where the user types an address, sees search results and suggestions, and
 * passes the chosen address to a host that implements AutocompleteListener. The dialog reads its
 * settings from an AddressDialogParams argument. Each text edit is routed to a view-model method
 * chosen by the address type. The view model answers on two channels: a state LiveData that fills
 * the list, shows an error snackbar and makes accessibility announcements, and a queue of view
 * commands that report selections, move the camera or dismiss the dialog. Injection in onAttach
 * must happen before the view model is first read in onViewCreated.
 */
package com.obsazo.taxi.rides.feature.autocomplete.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.address2.AddressComponent
import app.address3.AddressSectioner
import app.addressselection.AddressSelectionFeature
import app.common.getAppComponent
import app.common.hideKeyboard
import app.common.setDebouncedClickListener
import app.common.setEditorActionListener
import app.common.setSnackbarIcon
import app.common.setTextColorRes
import app.common.setVisibleOrInvisible
import app.common.showSnackbarAction
import app.common.showSnackbarIfTheSameNotPresent
import app.layout.LayoutIds
import app.resources.AlertIcon
import app.resources.ColorIds
import app.result.PluralRes
import app.result.StringRes
import app.ride.ui.SimpleAdapter
import autocomplete.AddressAdapter
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.data.data.AddressType
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import app.address.model.Address
import app.address.model.SearchResult as AddressState
import app.ride.map.AddressSelectionListener as AutocompleteListener
import app.ride.map.LoadingState as SetHasContentCommand
import app.ride.map.AddressItem as AddressSelectedCommand
import app.ride.map.SearchCompleted as DismissCommand
import app.ride.map.CurrentLocationEvent as MapCameraEvent
import app.ride.map.LocationItem
import app.ride.map.TextItem
import com.obsazo.taxi.rides.feature.autocomplete.databinding.AddressSelectionDialogLayoutBinding
import app.address4.AddressDialogParams
import app.address4.AddressItem
import app.address4.AddressResult
import com.google.android.material.snackbar.BaseTransientBottomBar
import javax.inject.Inject
import ui.snackbar.CustomSnackbar

/**
 * The host is found at call time, first among parent fragments and then the activity, so the
 * dialog keeps no reference to it.
 */
class AddressDialogFragment : BaseBottomSheetDialogFragment() {

    private val binding by ViewBindingDelegate(this, AddressSelectionDialogLayoutBinding::class)

    @Inject
    lateinit var viewModelProvider: AutocompleteViewModel.Factory
    /**
     * The factory ignores modelClass and always builds the view model from the injected factory
     * with this dialog's params. Because the provider is scoped to this fragment, the same
     * instance is returned for as long as the fragment's ViewModelStore lives.
     */
    private val viewModel: AutocompleteViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    viewModelProvider.create(params) as T
            }
        )[AutocompleteViewModel::class.java]
    }

    override val hasKeyboardSupport = true
    override val layoutRes: Int
        get() = LayoutIds.address_selection_dialog_layout

    /**
     * Throws IllegalArgumentException when the argument is missing and ClassCastException when it
     * has the wrong type; newInstance stores the value under this same key.
     */
    private val params: AddressDialogParams by lazy {
        val value = requireArguments().get("ARG_PARAMS")
            ?: throw IllegalArgumentException(
                "The Fragment $this does not have an argument with the key \"ARG_PARAMS\""
            )
        value as? AddressDialogParams
            ?: throw ClassCastException(
                "Can't cast an argument with the key \"ARG_PARAMS\" to ${AddressDialogParams::class.java}"
            )
    }
    private val addressRequired by lazy { params.addressRequired }
    private val addressType by lazy { params.type }
    /**
     * Defaults to an empty string when dependency is null. It is passed to updateRoute as the
     * second argument and is separate from the local initialText in setupSearchField.
     */
    private val initialText by lazy { params.dependency ?: "" }
    private val initialAddress by lazy { params.address }
    private val maxLength by lazy { params.addressMaxLength }
    private val hint by lazy { params.overriddenHint }
    /**
     * Keeps only the Address entries of favouriteEndpoints; any other types are dropped before
     * reaching updateFavourites.
     */
    private val addressList by lazy { params.favouriteEndpoints.filterIsInstance<Address>() }

    private val addressAdapter by lazy { AddressAdapter(::onAddressClicked) }
    private val suggestionAdapter by lazy { SimpleAdapter(LayoutIds.address_list_header) }

    /**
     * Created on first use, which happens only from an Error state or a dismiss call.
     * LENGTH_INDEFINITE keeps it visible until a later Success or Loading state dismisses it.
     */
    private val snackbar by lazy {
        CustomSnackbar.make(
            binding.root,
            getString(StringRes.snackbar_error_text),
            BaseTransientBottomBar.LENGTH_INDEFINITE
        )
    }

    init {
        isFullHeight = true
    }

    /**
     * Injection runs before super.onAttach, so viewModelProvider is set before any lifecycle code
     * can touch the viewModel lazy.
     */
    override fun onAttach(context: Context) {
        AddressComponent.builder()
            .dependencies(
                getAppComponent(),
                AddressSelectionFeature.create(getAppComponent())
            )
            .inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each notification drains the whole queue: poll returns null once it is empty, which ends
        // the loop. This means commands queued between notifications are handled too, not only the
        // latest one.
        viewModel.viewCommands.observe(viewLifecycleOwner) { commands ->
            // Drain every queued command
            while (true) {
                commands.poll()?.let(::handleViewCommand) ?: break
            }
        }
        viewModel.state.observe(viewLifecycleOwner) { it?.let(::handleAddressState) }
        // Only DEPARTURE gets the departure title; every other type, STOPOVER included, uses the
        // destination title. The title also serves as the fallback hint.
        val title = getString(
            when (addressType) {
                AddressType.DEPARTURE -> StringRes.departure_address_title
                else -> StringRes.destination_address_title
            }
        )
        with(binding) {
            setupAccessibility()
            root.setTitle(title)
            root.setOnCloseClickListener { dismissAllowingStateLoss() }
            setupSearchField(title)
            tvChooseOnMap.setDebouncedClickListener { viewModel.requestCurrentLocation() }
            with(recyclerView) {
                adapter = ConcatAdapter(suggestionAdapter, addressAdapter)
                // Any change of scroll state, including a return to idle, hides the keyboard.
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        this@with.hideKeyboard()
                    }
                })
            }
            // Sends the trimmed text. The button is visible only while the address is not required
            // and the trimmed input is non-empty.
            btnDone.setDebouncedClickListener {
                viewModel.submitSearch(inputField.text.toString().trim())
            }
        }
    }

    /**
     * Announces on the input field so screen readers speak the result. For example, a Success with
     * 3 addresses announces the plural string with the count 3. A Success with an empty list, and
     * the Idle state, announce nothing.
     */
    private fun announceState(state: AddressState) = with(binding) {
        when (state) {
            is AddressState.Success -> {
                if (state.addressList.isNotEmpty()) {
                    inputField.announceForAccessibility(
                        resources.getQuantityString(
                            PluralRes.addresses_found,
                            state.addressList.size,
                            state.addressList.size
                        )
                    )
                }
            }
            is AddressState.Loading -> {
                inputField.announceForAccessibility(getString(StringRes.loading))
            }
            is AddressState.Error -> {
                inputField.announceForAccessibility(getString(StringRes.address_search_error))
            }
            else -> Unit
        }
    }

    /**
     * Picks the listener callback by type: DEPARTURE goes to onAddressFavorited, DESTINATION to
     * onAddressReordered, and STOPOVER and ON_THE_WAY_DESTINATION to onAddressRemoved. Each is
     * called with null as the second argument, and nothing happens without a listener.
     */
    private fun handleAddressSelected(address: Address) =
        when (addressType) {
            AddressType.DEPARTURE -> getListener()
                ?.onAddressFavorited(address, null)
            AddressType.DESTINATION -> getListener()
                ?.onAddressReordered(address, null)
            AddressType.STOPOVER -> getListener()
                ?.onAddressRemoved(address, null)
            AddressType.ON_THE_WAY_DESTINATION -> getListener()
                ?.onAddressRemoved(address, null)
        }

    /**
     * The parent fragment is checked first, so it wins over an activity that also implements the
     * listener.
     */
    private fun getListener(): AutocompleteListener? =
        if (parentFragment is AutocompleteListener) {
            parentFragment as AutocompleteListener
        } else if (activity is AutocompleteListener) {
            activity as AutocompleteListener
        } else {
            null
        }

    /**
     * Success replaces the list with titled sections. Loading shows a single
     * AddressResult.INSTANCE row. Error keeps the current rows and only shows the snackbar. Idle
     * empties the list.
     */
    private fun handleAddressState(state: AddressState) {
        when (state) {
            is AddressState.Success -> {
                snackbar?.dismiss()
                addressAdapter.updateItems(
                    AddressSectioner.buildSections(
                        getString(StringRes.addresses_section_title),
                        getString(StringRes.suggestions_section_title),
                        state.addressList
                    )
                )
                addressAdapter.searchString = state.searchQuery
            }
            is AddressState.Loading -> {
                snackbar?.dismiss()
                addressAdapter.updateItems(listOf(AddressResult.INSTANCE))
            }
            is AddressState.Error -> {
                showSnackbarIfNotPresent()
            }
            is AddressState.Idle -> {
                addressAdapter.updateItems(emptyList())
            }
        }
        // Runs after the UI update for every state.
        announceState(state)
    }

    /**
     * MapCameraEvent and LocationItem both notify the host and then close the dialog, while
     * AddressSelectedCommand notifies it without closing.
     */
    private fun handleViewCommand(viewCommand: ViewCommand) {
        when (viewCommand) {
            is SetHasContentCommand ->
                suggestionAdapter.setHasContent(viewCommand.isLoading)
            is AddressSelectedCommand ->
                handleAddressSelected(viewCommand.address)
            is DismissCommand ->
                dismissAllowingStateLoss()
            is MapCameraEvent -> {
                getListener()?.onAddressTypeSelected(addressType, viewCommand.location)
                dismissAllowingStateLoss()
            }
            is LocationItem -> {
                handleAddressSelected(viewCommand.address)
                dismissAllowingStateLoss()
            }
            is TextItem -> {
                // Setting the text fires the TextWatcher, so the new text also starts a fresh
                // query. The cursor is then moved to the end.
                binding.inputField.setText(viewCommand.text)
                binding.inputField.setSelection(binding.inputField.text.length)
            }
        }
    }

    /**
     * Enter counts only on ACTION_DOWN, so the matching key-up does not submit a second time. The
     * IME Done action counts whatever the key event is.
     */
    private fun isSubmitKey(keyEvent: KeyEvent?, actionId: Int): Boolean =
        (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER &&
            keyEvent.action == KeyEvent.ACTION_DOWN) ||
            actionId == EditorInfo.IME_ACTION_DONE

    private fun onAddressClicked(addressItem: AddressItem) =
        viewModel.onAddressSelected(addressItem)

    private fun setupAccessibility() = with(binding) {
        root.setEndButtonContentDescription(getString(StringRes.end_button_description))
        tvChooseOnMap.contentDescription = getString(
            StringRes.cell_description_format,
            getString(StringRes.choose_on_map),
            getString(StringRes.button_role)
        )
    }

    /**
     * The watcher is added before setText, so the initial address text immediately triggers the
     * first query. This local initialText comes from initialAddress, not from params.dependency.
     */
    private fun setupSearchField(hint: String) = with(binding) {
        val initialText = initialAddress?.address ?: ""
        inputField.apply {
            requestFocus()
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    val input = editable?.trim()?.toString() ?: ""
                    with(btnDone) {
                        setVisibleOrInvisible(!addressRequired && input.isNotEmpty())
                    }
                    // DEPARTURE searches the raw query. DESTINATION and STOPOVER also pass the
                    // dependency text. ON_THE_WAY_DESTINATION searches within the favourite
                    // addresses.
                    when (addressType) {
                        AddressType.DEPARTURE ->
                            viewModel.updateQuery(input)
                        AddressType.DESTINATION,
                        AddressType.STOPOVER ->
                            viewModel.updateRoute(input, this@AddressDialogFragment.initialText)
                        AddressType.ON_THE_WAY_DESTINATION ->
                            viewModel.updateFavourites(input, addressList)
                    }
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            setEditorActionListener { textView, actionId, keyEvent ->
                handleEditorAction(this, textView as TextView, actionId, keyEvent)
            }
            setText(initialText)
            setSelection(initialText.length)
        }
        // An overriddenHint from the params takes priority over the title passed in.
        inputField.hint = this@AddressDialogFragment.hint ?: hint
        // The filter is installed after setText, so it limits later edits only.
        maxLength?.let { inputField.filters = arrayOf(InputFilter.LengthFilter(it)) }
    }

    /**
     * Returns true, consuming the action, only for non-empty input and a submit key. Otherwise it
     * returns false and default editor handling continues. When an address is required, submitting
     * only hides the keyboard and starts no search.
     */
    private fun handleEditorAction(
        text: EditText,
        textView: TextView,
        actionId: Int,
        keyEvent: KeyEvent?
    ): Boolean {
        val inputText = textView.text.toString().trim()
        if (inputText.isNotEmpty() && isSubmitKey(keyEvent, actionId)) {
            if (addressRequired) {
                text.hideKeyboard()
            } else {
                viewModel.search(inputText)
            }
            return true
        }
        return false
    }

    /**
     * The setup block is handed to showSnackbarIfTheSameNotPresent. Inside it the action, text
     * colour and icon are applied after show(), and the retry action calls viewModel.markSelected.
     */
    private fun showSnackbarIfNotPresent() =
        snackbar.showSnackbarIfTheSameNotPresent {
            val primaryColor = ContextCompat.getColor(context, ColorIds.snackbar_message)
            setMessageColor(primaryColor)
            val actionTextRes = StringRes.retry
            show()
            showSnackbarAction(actionTextRes, ColorIds.snackbar_action_text, ColorIds.snackbar_accent) {
                viewModel.markSelected()
            }
            setTextColorRes(ColorIds.snackbar_text)
            setSnackbarIcon(AlertIcon.ic_alert, ColorIds.snackbar_accent)
        }

    /**
     * Because getListener uses an is-check, a host implementing this subtype is found like any
     * AutocompleteListener.
     */
    interface AutocompleteHost : AutocompleteListener

    companion object {
        /**
         * Puts params under "ARG_PARAMS", the key the params lazy reads, so it is restored along
         * with the fragment's arguments.
         */
        fun newInstance(params: AddressDialogParams): DialogFragment = AddressDialogFragment().apply {
            arguments = bundleOf("ARG_PARAMS" to params)
        }
    }
}
