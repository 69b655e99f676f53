/*
 * Non-cancelable bottom sheet shown when a search by slot times out. It reads its message and
 * subtitle from the arguments set by newInstance. It reports its own appearance and each button
 * press to the host as activity results; the button results carry SearchStopReason.NO_OFFERS.
 * Close dismisses the sheet, while repeat leaves it open.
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
import com.obsazo.taxi.rides.city.passenger.searchdriver.databinding.ClientSearchTimeoutSlotDialogBinding
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import app.resources3.SearchStopReason

/**
 * Displays when searching by slot exceeds timeout
 */
class SlotTimeoutRepeatDialog : BaseBottomSheetDialogFragment() {

    private val binding by ViewBindingDelegate(this, ClientSearchTimeoutSlotDialogBinding::class)
    /**
     * Falls back to an empty string when the argument is missing or is not a String.
     */
    private val text by lazy { arguments?.get(ARG_TEXT) as? String ?: String.empty() }
    private val description by lazy { arguments?.get(ARG_DESCRIPTION) as? String ?: String.empty() }

    override val layoutRes: Int
        get() = R.layout.client_search_timeout_slot_dialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent on every onViewCreated, so a view recreated after a configuration change reports
        // being shown again.
        sendActivityResult("RESULT_LIMIT_SHOWED")
        // An empty text keeps the layout's default message.
        if (text.isNotEmpty()) {
            binding.messageText.text = text
        }

        // The subtitle is hidden when the description is empty.
        binding.clientSlotOrderRedesignTextviewSubtitle.isVisible = description.isNotEmpty()
        binding.clientSlotOrderRedesignTextviewSubtitle.text = description

        // Debounced so rapid taps do not send the same result twice.
        binding.clientSlotOrderRedesignBtnClose.setDebouncedClickListener { onCloseClick() }

        binding.clientSlotOrderRedesignBtnRepeat.setDebouncedClickListener { onRepeatClick() }

        // Back press and outside taps cannot dismiss the sheet; only the buttons act.
        isCancelable = false
    }

    private fun onCloseClick() {
        sendActivityResult("RESULT_ON_CANCEL_CLICK", "ARG_REASON" to SearchStopReason.NO_OFFERS)
        // Dismisses even when the host's state is already saved.
        dismissAllowingStateLoss()
    }

    private fun onRepeatClick() {
        // The sheet stays shown; the host acts on the repeat result.
        sendActivityResult("RESULT_ON_REPEAT_CLICK", "ARG_REASON" to SearchStopReason.NO_OFFERS)
    }

    companion object {

        private const val ARG_TEXT = "ARG_TEXT"
        private const val ARG_DESCRIPTION = "ARG_DESCRIPTION"

        fun newInstance(
            text: String,
            description: String
        ): SlotTimeoutRepeatDialog {
            // The texts travel in the argument bundle, so a recreated fragment still has them.
            return SlotTimeoutRepeatDialog().apply {
                arguments = bundleOf(
                    ARG_TEXT to text,
                    ARG_DESCRIPTION to description
                )
            }
        }
    }
}
