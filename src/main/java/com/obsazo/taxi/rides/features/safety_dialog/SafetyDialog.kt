/*
 * Shows a bottom sheet that cannot be cancelled or dragged. Its title, subtitle and extra buttons
 * come from a SafetyDialogParams passed through newInstance. When the view is created, the params
 * are read lazily from the arguments and the status view is filled in. One MaterialButton is added
 * for each entry in params.buttons. Tapping one of those buttons reports it under one result key,
 * and tapping the status view's own button sends a bare closed result under another. Either tap
 * then dismisses the sheet.
 */
package com.obsazo.taxi.rides.features.safety_dialog

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.common.sendActivityResult
import app.resources.drawables.ButtonItemUi
import app.resources.drawables.SafetyDialogParams
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.obsazo.taxi.rides.features.safety_dialog.databinding.SafetyDialogLayoutBinding
import com.google.android.material.button.MaterialButton

class SafetyDialog : BaseBottomSheetDialogFragment() {

    override val layoutRes: Int = R.layout.safety_dialog_layout

    private val binding: SafetyDialogLayoutBinding by ViewBindingDelegate(this, SafetyDialogLayoutBinding::class)

    /**
     * Read on first access, which is in onViewCreated. A missing key throws
     * IllegalArgumentException, and a value of another type throws ClassCastException, so the
     * dialog has to be created through newInstance.
     */
    private val params: SafetyDialogParams by lazy {
        val value = requireArguments().get(ARG_PARAMS)
            ?: throw IllegalArgumentException(
                "The Fragment $this does not have an argument with the key \"$ARG_PARAMS\""
            )
        value as? SafetyDialogParams
            ?: throw ClassCastException(
                "Can't cast an argument with the key \"$ARG_PARAMS\" to ${SafetyDialogParams::class.java}"
            )
    }

    private fun addSafetyButton(index: Int, safetyButton: ButtonItemUi) {
        val button = MaterialButton(requireContext()).apply {
            // The view id is the button's position in params.buttons, so the first button gets 0
            // and the second gets 1.
            id = index
            text = safetyButton.title
            // Clearing the transformation shows the title exactly as given, not as the all-caps
            // text the button style would apply.
            transformationMethod = null
            setOnClickListener { submitSafetyButton(safetyButton) }
        }
        // Buttons go before the last child of the status view
        val lastIndex = binding.statusView.childCount - 1
        binding.statusView.addButton(button, lastIndex)
    }

    private fun submitSafetyButton(button: ButtonItemUi) {
        // The result carries the chosen ButtonItemUi itself, so the receiver gets the same title
        // and data that built the button.
        sendActivityResult(KEY_SAFETY_DIALOG_BUTTON, SAFETY_DIALOG_BUTTON to button)
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and taps outside cannot close the sheet. Together with dragging turned off,
        // only one of the buttons can end it.
        isCancelable = false
        isDraggable = false
        binding.statusView.apply {
            setTitle(params.title)
            setSubtitle(params.subtitle)
            setOnButtonClickListener {
                sendActivityResult(KEY_SAFETY_DIALOG_CLOSED)
                dismissAllowingStateLoss()
            }
        }
        params.buttons.forEachIndexed { index, button -> addSafetyButton(index, button) }
    }

    companion object {

        private const val ARG_PARAMS = "ARG_PARAMS"
        private const val KEY_SAFETY_DIALOG_BUTTON = "KEY_SAFETY_DIALOG_BUTTON"
        private const val KEY_SAFETY_DIALOG_CLOSED = "KEY_SAFETY_DIALOG_CLOSED"
        private const val SAFETY_DIALOG_BUTTON = "SAFETY_DIALOG_BUTTON"

        fun newInstance(params: SafetyDialogParams): SafetyDialog {
            val dialog = SafetyDialog()
            dialog.arguments = bundleOf(ARG_PARAMS to params)
            return dialog
        }
    }
}
