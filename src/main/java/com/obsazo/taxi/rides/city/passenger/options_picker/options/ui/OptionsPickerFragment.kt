/*
 * Shows ride options in a bottom sheet and reports every change back to the host as activity
 * results. Dependencies are injected in onAttach. The view model is built from the screen params
 * in the arguments, and the adapter forwards clicks and number changes to it. Two separate slices
 * of state are observed: the option list and the button text. One-shot commands are taken from a
 * queue and turned into activity results or a comment dialog, and text entered in that dialog
 * comes back through a child fragment result listener.
 */
package com.obsazo.taxi.rides.city.passenger.options_picker.options.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.obsazo.taxi.rides.city.passenger.options_picker.R
import com.obsazo.taxi.rides.city.passenger.options_picker.comment.ui.CommentDialogFragment
import com.obsazo.taxi.rides.city.passenger.options_picker.databinding.OptionsPickerFragmentBinding
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.common.mvvm.viewModels
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import app.rides.dialog.OpenCommentDialogCommand
import app.rides.dialog.SendResultCommand
import di.DaggerOptionsPickerComponent
import app.common.getAppComponent
import app.common.sendActivityResult
import app.common.setChildFragmentResultListener
import app.common.setDebouncedClickListener
import javax.inject.Inject
import app.optionspicker.OptionsPickerAdapterDelegate
import resources.R as CoreR
import app.options2.OptionsPickerScreenParams

class OptionsPickerFragment : BaseBottomSheetDialogFragment() {

    override val layoutRes: Int = R.layout.options_picker_fragment

    @Inject
    lateinit var viewModelProvider: OptionsPickerViewModel.ViewModelFactory

    /**
     * Resolved lazily on first read, so the arguments must already be attached, which newInstance
     * does. A missing key throws IllegalArgumentException, and a value of another type throws
     * ClassCastException.
     */
    private val params: OptionsPickerScreenParams by lazy {
        val value = requireArguments().get("ARG_PARAMS")
            ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"ARG_PARAMS\"")
        value as? OptionsPickerScreenParams
            ?: throw ClassCastException("Can't cast an argument with the key \"ARG_PARAMS\" to ${OptionsPickerScreenParams::class.java}")
    }
    /**
     * The factory lambda reads viewModelProvider, so the view model can be created only after
     * injection in onAttach has run.
     */
    private val viewModel by viewModels<OptionsPickerViewModel> { viewModelProvider.create(params) }
    private val binding by ViewBindingDelegate(this, OptionsPickerFragmentBinding::class)
    /**
     * Lazy, so the view model is first touched when the adapter is bound in onViewCreated.
     */
    private val adapter by lazy {
        OptionsPickerAdapterDelegate(
            onBooleanOptionClicked = viewModel::onBooleanOptionClicked,
            onTextOptionClicked = viewModel::onTextOptionClicked,
            onNumberOptionChanged = viewModel::onNumberOptionChanged,
        )
    }

    private fun handleViewCommand(command: ViewCommand) {
        when (command) {
            is SendResultCommand -> {
                // Each state change sends two results, one after the other: the mapped options and
                // the count of selected boolean options.
                sendActivityResult("RESULT_OPTIONS_PICKER", "RESULT_OPTIONS_PICKER" to command.result)

                //report how many boolean options are selected
                sendActivityResult("SET_PRICE_OPTIONS_COUNT_CHANGED", "SET_PRICE_OPTIONS_COUNT_CHANGED" to command.selectedOptionsCount)
            }
            is OpenCommentDialogCommand -> {
                CommentDialogFragment.newInstance(
                    comment = command.comment,
                    hint = if(params.isCustom == true && command.hint.isNotBlank()) command.hint else getString(CoreR.string.comment_hint),
                    false,
                ).show(childFragmentManager, CommentDialogFragment::class.simpleName)
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so viewModelProvider is already set when anything
        // later needs the view model.
        DaggerOptionsPickerComponent.factory()
            .create(getAppComponent())
            .inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            optionsPickerButtonMain.setDebouncedClickListener { dismissAllowingStateLoss() }
            optionsPickerViewHeader.setOnCloseClickListener { dismissAllowingStateLoss() }
            content.adapter = adapter
        }

        setupObservers()
        viewModel.viewCommands.observe(viewLifecycleOwner) { commands ->
            while (true) {
                val command = commands.poll() ?: break
                handleViewCommand(command)
            }
        }
        setChildFragmentResultListener("RESULT_OPTIONS_PICKER_COMMENT_DIALOG") { result ->
            val enteredComment: String? = result.getString("RESULT_OPTIONS_PICKER_COMMENT_DIALOG")
            viewModel.onCommentEntered(enteredComment)
        }
    }

    private fun setupObservers() {
        // Each slice uses distinctUntilChanged, so a change to only the button text does not
        // redraw the list, and a change to only the list does not reset the text.
        viewModel.viewState.map { it.options }.distinctUntilChanged().observe(viewLifecycleOwner, adapter::updateItems)
        viewModel.viewState.map { it.mainButtonTextId }.distinctUntilChanged().observe(viewLifecycleOwner) { textId ->
            binding.optionsPickerButtonMain.text = getString(textId)
        }
    }

    companion object {

        fun newInstance(params: OptionsPickerScreenParams): OptionsPickerFragment {
            // The params travel in the Bundle under the same key that the params property reads
            // back.
            return OptionsPickerFragment().apply { arguments = bundleOf("ARG_PARAMS" to params) }
        }
    }
}
