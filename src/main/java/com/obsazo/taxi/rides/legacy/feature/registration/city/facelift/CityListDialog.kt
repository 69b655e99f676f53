/*
 * Shows a full-height bottom-sheet list for searching and picking a city. Each text change in the
 * name field is sent to CityPickerViewModel as a search query, and every state it emits refills
 * the CitiesAdapter. Picking a row makes the view model emit a CityResultCommand, which returns
 * the city as an activity result and closes the dialog. The starting text travels in the "input"
 * argument set by newInstance and goes to the view-model factory the first time the view model is
 * created.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.city.facelift

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.registration2.CityListViewState
import app.di.registration2.CityResultCommand
import cities.CitiesAdapter
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.data.data.city.CityData
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.obsazo.taxi.rides.legacy.feature.registration.R
import com.obsazo.taxi.rides.legacy.feature.registration.databinding.CityListDialogBinding
import app.common.clearActivityFocus
import app.common.hideKeyboard
import app.common.sendActivityResult
import feature.registration.di.findComponent
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE

public class CityListDialog : BaseBottomSheetDialogFragment() {

    @Inject
    public lateinit var viewModelFactory: CityPickerViewModel.CityPickerViewModelFactory

    private val binding: CityListDialogBinding by ViewBindingDelegate(this, CityListDialogBinding::class)
    private val adapter by lazy { CitiesAdapter(::onCitySelected, ::onCityInputSubmitted) }
    /**
     * This is read only when the view model is first built. It throws IllegalArgumentException if
     * "input" is absent or null, and ClassCastException if the value is not a String.
     */
    private val initialCityInput: String by lazy {
        val value = requireArguments().get("input")
            ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"input\"")
        value as? String
            ?: throw ClassCastException("Can't cast an argument with the key \"input\" to ${String::class.java}")
    }
    /**
     * ViewModelProvider reuses a stored CityPickerViewModel for this fragment if one exists. In
     * that case the factory, and with it initialCityInput, is not used again, for example after a
     * configuration change.
     */
    private val viewModel: CityPickerViewModel by lazy(NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {

            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The cast ignores modelClass; it holds only because get below always asks for
                // CityPickerViewModel.
                return viewModelFactory.create(initialCityInput) as T
            }
        }).get(CityPickerViewModel::class.java)
    }

    public override val hasKeyboardSupport: Boolean = true

    public override val layoutRes: Int = R.layout.city_list_dialog

    public override fun onAttach(context: Context) {
        // Injection has to finish before anything reads viewModel, because its factory comes from
        // the lateinit viewModelFactory.
        findComponent()
            .inject(this)
        super.onAttach(context)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFullHeight = true
        setupViews()
        // Null states are skipped, so the list keeps its last contents.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                renderViewState(state)
            }
        }
        viewModel.viewCommands.observe(viewLifecycleOwner) { commands ->
            // Drains the queue so that every command is handled once.
            var command: ViewCommand?
            do {
                command = commands.poll()
                if (command != null) {
                    onCommandReceived(command)
                }
            } while (command != null)
        }
    }

    private fun onCommandReceived(viewCommand: ViewCommand) {
        // Any other command type is drained from the queue and dropped without effect.
        if (viewCommand is CityResultCommand) {
            // The same "CityListFragment" string is used as the result key and as the bundle key
            // for the city.
            sendActivityResult("CityListFragment", "CityListFragment" to viewCommand.city)
            dismissAllowingStateLoss()
        }
    }

    private fun renderViewState(viewState: CityListViewState) {
        adapter.setCities(viewState.cities)
    }

    private fun setupViews() {
        binding.root.setOnCloseClickListener { dismissAllowingStateLoss() }
        binding.resultsList.apply {
            adapter = this@CityListDialog.adapter
            layoutManager = LinearLayoutManager(context)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                public override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The list's vertical pixel offset is passed on to the root view on every
                    // scroll step.
                    binding.root.setContentScrollPosition(recyclerView.computeVerticalScrollOffset())
                }

                public override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // This fires on every scroll state change, including the return to idle, so
                    // the keyboard is hidden whenever the list is touched.
                    this@apply.hideKeyboard()
                }
            })
        }
        binding.cityListFaceliftDialogEdittextCityName.addTextChangedListener(object : TextWatcher {

            public override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            public override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // The whole current text is sent on each keystroke, not just the changed part.
                viewModel.updateSearchQuery(text.toString())
            }

            public override fun afterTextChanged(s: Editable?) = Unit
        })
        clearActivityFocus(binding.cityListFaceliftDialogEdittextCityName)
    }

    /**
     * A null city from the adapter is passed on to the view model unchanged.
     */
    private fun onCitySelected(city: CityData?) = viewModel.selectCity(city)

    /**
     * Submitting searches with the text currently in the field, read at the moment of the call.
     */
    private fun onCityInputSubmitted() =
        viewModel.searchCities(binding.cityListFaceliftDialogEdittextCityName.text.toString())

    public companion object {

        // The "input" argument set here is required; initialCityInput throws if the dialog is
        // created without it.
        public fun newInstance(initialCityInput: String): CityListDialog {
            return CityListDialog().apply { arguments = bundleOf("input" to initialCityInput) }
        }
    }
}
