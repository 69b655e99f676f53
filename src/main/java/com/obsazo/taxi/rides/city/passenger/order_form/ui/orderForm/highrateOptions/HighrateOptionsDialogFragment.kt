/*
 * Shows a bottom sheet built from a HighrateOptions Parcelable argument: one button per option,
 * placed before the action button. onAttach injects the ViewModel provider before any code reads
 * viewModel. Option clicks, the confirm click and the initial show go to the view model together
 * with the whole options object. A queued DefaultFlowHolder command closes the sheet.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.highrateOptions

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.order.DefaultFlowHolder
import app.di.order.UiCommand
import app.order.HighrateOption
import app.order.HighrateOptions
import highrate.HighrateOptionsViewModel
import com.obsazo.taxi.rides.city.passenger.order_form.R
import com.obsazo.taxi.rides.city.passenger.order_form.databinding.OrderFormDialogHighrateOptionsBinding
import order.highrate.di.HighrateOptionsDependenciesProvider as HighrateDependenciesProvider
import order.highrate.di.HighrateOptionsComponent
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import javax.inject.Inject
import javax.inject.Provider

internal class HighrateOptionsDialogFragment : BaseBottomSheetDialogFragment() {

    override val layoutRes = R.layout.order_form_dialog_highrate_options

    @Inject
    lateinit var viewModelProvider: Provider<HighrateOptionsViewModel>

    private val binding: OrderFormDialogHighrateOptionsBinding by ViewBindingDelegate(
        this,
        OrderFormDialogHighrateOptionsBinding::class
    )

    /**
     * Read on first use; a missing key throws IllegalArgumentException and a value of another type
     * throws ClassCastException, so newInstance is the expected way to create this fragment.
     */
    private val options: HighrateOptions by lazy {
        val argument = requireArguments().get(ARG_OPTIONS)
            ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"$ARG_OPTIONS\"")
        argument as? HighrateOptions
            ?: throw ClassCastException("Can't cast an argument with the key \"$ARG_OPTIONS\" to ${HighrateOptions::class.java}")
    }

    /**
     * The factory ignores modelClass and returns whatever the injected provider gives;
     * ViewModelProvider only calls it when this fragment's store has no instance yet.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelProvider.get() as T
        }).get(HighrateOptionsViewModel::class.java)
    }

    /**
     * Only DefaultFlowHolder is acted on; any other command is polled and dropped.
     */
    private fun handleCommand(viewCommand: UiCommand) {
        when (viewCommand) {
            is DefaultFlowHolder -> dismissAllowingStateLoss()
            else -> {}
        }
    }

    private fun onOptionClicked(option: HighrateOption, view: View) {
        viewModel.onOptionClicked(options, option)
    }

    /**
     * Dismisses right after notifying the view model, without waiting for a command.
     */
    private fun onConfirmClicked(view: View) {
        viewModel.onActionClicked(options)
        dismissAllowingStateLoss()
    }

    override fun onAttach(context: Context) {
        // Nearest parent fragment providing the dependencies, then the activity, then the application
        var parent: Fragment? = parentFragment
        // Walks up the fragment chain and stops at the first ancestor that implements the provider
        // interface.
        while (parent != null && parent !is HighrateDependenciesProvider) {
            parent = parent.parentFragment
        }
        // With no such ancestor, the activity and then the application context are tried; the last
        // is a hard cast, so a missing provider throws ClassCastException.
        val provider = parent as? HighrateDependenciesProvider
            ?: activity as? HighrateDependenciesProvider
            ?: requireContext().applicationContext as HighrateDependenciesProvider

        val deps = provider.highrateOptionsDependencies
        // Injection runs before super.onAttach, so viewModelProvider is set before later lifecycle
        // code touches viewModel.
        HighrateOptionsComponent.factory()
            .create(deps)
            .inject(this)

        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Drains every queued command on each update
        viewModel.viewCommands.observe(viewLifecycleOwner) { commands ->
            do {
                // poll returns null once nothing is left, which ends the loop.
                val command = commands.poll()
                command?.let(::handleCommand)
            } while (command != null)
        }

        binding.bottomSheet.setTitle(options.title)
        binding.bottomSheet.setSubtitle(options.text)

        options.options.forEach { option ->
            val optionButton = MaterialButton(requireContext())
            optionButton.text = option.text
            optionButton.setOnClickListener { v -> onOptionClicked(option, v) }
            // The action button's index is read again for every option, so each new button gets
            // the position the action button holds at that moment.
            val position = binding.bottomSheet.indexOfChild(binding.actionButton)
            binding.bottomSheet.addButton(optionButton, position)
        }

        binding.actionButton.setOnClickListener { v -> onConfirmClicked(v) }

        // Called only after the option buttons and the click listeners are in place.
        viewModel.onShown(options)
    }

    companion object {

        private const val ARG_OPTIONS = "ARG_OPTIONS"

        /**
         * Stores the options under ARG_OPTIONS, the key the options property reads back.
         */
        fun newInstance(highrateOptions: HighrateOptions): HighrateOptionsDialogFragment = HighrateOptionsDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_OPTIONS, highrateOptions)
            }
        }

    }

}
