/*
 * Non-cancelable bottom sheet that offers to repeat an expired order. Its message and title texts
 * come in through the argument bundle built by newInstance and are read lazily. Each button
 * reports back to the host as an activity result tagged with SearchStopReason.ORDER_EXPIRED.
 * Repeat leaves the sheet open for the host to handle; close also dismisses it.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver.dialog

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.common.empty
import app.common.sendActivityResult
import app.common.setDebouncedClickListener
import com.obsazo.taxi.rides.city.passenger.searchdriver.R
import com.obsazo.taxi.rides.city.passenger.searchdriver.databinding.ClientRepeatOrderBinding
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import app.resources3.SearchStopReason

class ClassicTimeoutRepeatDialog : BaseBottomSheetDialogFragment() {

    private val binding by ViewBindingDelegate(this, ClientRepeatOrderBinding::class)
    /**
     * Falls back to an empty string when the argument is missing or is not a String.
     */
    private val text by lazy { arguments?.get(ARG_TEXT) as? String ?: String.empty() }
    private val description by lazy { arguments?.get(ARG_DESCRIPTION) as? String ?: String.empty() }

    override val layoutRes: Int
        get() = R.layout.client_repeat_order

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateViews()
        bindButtons()
        // Blocks dismissal by back press or outside tap, so only the two buttons close the flow.
        isCancelable = false
    }

    private fun bindButtons() {
        // Debounced so a quick double tap does not send duplicate results to the host.
        binding.clientRepeatOrderRedesignBtnRepeat.setDebouncedClickListener { onRepeatClick() }
        binding.clientRepeatOrderRedesignBtnClose.setDebouncedClickListener { onCancelClick() }
    }

    private fun onRepeatClick() {
        // The sheet is not dismissed here; the host decides what happens after a repeat.
        sendActivityResult("RESULT_ON_REPEAT_CLICK", "ARG_REASON" to SearchStopReason.ORDER_EXPIRED)
    }

    private fun onCancelClick() {
        sendActivityResult("RESULT_ON_CANCEL_CLICK", "ARG_REASON" to SearchStopReason.ORDER_EXPIRED)
        // Dismisses even after the host's state has been saved, so the close does not fail late in
        // the lifecycle.
        dismissAllowingStateLoss()
    }

    private fun populateViews() {
        // An empty text keeps whatever message the layout already shows.
        if (text.isNotEmpty()) {
            binding.messageText.text = text
        }

        binding.titleText.apply {
            // The title is hidden when no description was given, so no blank line is left.
            isVisible = description.isNotEmpty()
            text = description
        }
    }

    companion object {

        private const val ARG_TEXT = "ARG_TEXT"
        private const val ARG_DESCRIPTION = "ARG_DESCRIPTION"

        fun newInstance(
            text: String,
            description: String
        ): ClassicTimeoutRepeatDialog {
            // Passing the texts as arguments lets them survive recreation of the fragment.
            return ClassicTimeoutRepeatDialog().apply {
                arguments = bundleOf(
                    ARG_TEXT to text,
                    ARG_DESCRIPTION to description
                )
            }
        }
    }
}
