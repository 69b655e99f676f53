/*
 * Drives a format settings screen with a time-format switch and a distance-unit row, backed by a
 * FormatViewModel. Dependencies are injected in onAttach, and the view model is created lazily on
 * first use, so injection must come first. The view model's state is rendered onto the views, and
 * its one-shot commands are drained from a queue. A distance-unit command opens
 * DistanceUnitsDialog in the child fragment manager, which makes this fragment the dialog's
 * parentFragment and so its Listener for the chosen unit.
 */
package com.obsazo.taxi.rides.ui.format

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.databinding.FragmentFormatBinding
import app.common.setDebouncedClickListener
import app.common.setPaddingTop
import app.component.AppComponentHolder
import app.format.FormatViewModel
import app.format.FormatViewState
import app.format.ShowDistanceUnitCommand
import javax.inject.Inject
import javax.inject.Provider

class FormatFragment : BaseFragment(), DistanceUnitsDialog.Listener {

    private val binding by ViewBindingDelegate(this, FragmentFormatBinding::class)

    @Inject
    lateinit var viewModelProvider: Provider<FormatViewModel>
    /**
     * The factory ignores modelClass and returns a fresh instance from the injected Provider.
     * ViewModelProvider keeps that instance for this fragment, so the provider is only called when
     * none exists yet. The first access must happen after injection.
     */
    private val viewModel: FormatViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                viewModelProvider.get() as T
        }).get(FormatViewModel::class.java)
    }

    override val layoutRes = R.layout.fragment_format

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This fills viewModelProvider, which the lazy viewModel above needs before it is first
        // read.
        AppComponentHolder.instance.appComponent.injectFormatFragment(this)
    }

    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupWindowInsets()

        binding.formatToolbar.setNavigationOnClickListener { viewModel.onBackPressed() }

        // Setting isChecked in handleViewState also fires this listener whenever the value
        // changes, so rendered state is passed back to setTimeFormat.
        binding.formatTimeSwitch.setOnCheckedChangeListener { _, checked -> viewModel.setTimeFormat(checked) }
        binding.formatDistanceLayout.setDebouncedClickListener { viewModel.showDistanceUnit() }

        // Null states are skipped rather than rendered.
        viewModel.viewState.observe(viewLifecycleOwner){ if(it != null) handleViewState(it) }
        viewModel.viewCommands.observe(viewLifecycleOwner){ commands ->
            // Drain the queue so every command is handled only once
            var command = commands.poll()
            while (command != null) {
                handleViewCommand(command)
                command = commands.poll()
            }
        }
    }

    /**
     * This is reached from DistanceUnitsDialog, which finds this fragment as its parentFragment.
     */
    override fun onDistanceUnitSelected(distanceUnit: String) {
        viewModel.setDistanceUnit(distanceUnit)
    }

    private fun handleViewState(viewState: FormatViewState) {
        binding.formatDistanceValue.text = viewState.distanceUnit
        binding.formatTimeSwitch.isChecked = viewState.isTimeSwitchChecked
    }

    private fun handleViewCommand(viewCommand: ViewCommand) {
        when (viewCommand) {
            is ShowDistanceUnitCommand -> {
                // The current unit is passed along so the dialog opens with it checked.
                DistanceUnitsDialog.newInstance(viewCommand.distanceUnit)
                    .show(childFragmentManager, DISTANCE_UNIT_DIALOG_TAG)
            }
        }
    }

    private fun setupWindowInsets(): FragmentFormatBinding =
        binding.apply {
            // The top system-bar inset becomes toolbar padding; returning CONSUMED stops the
            // insets from reaching child views.
            ViewCompat.setOnApplyWindowInsetsListener(root) { _, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                formatToolbar.setPaddingTop(insets.top)
                WindowInsetsCompat.CONSUMED
            }
        }

    companion object {
        private const val DISTANCE_UNIT_DIALOG_TAG = "DISTANCE_UNIT_DIALOG_TAG"
    }
}
