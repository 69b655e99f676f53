/*
 * Non-dismissable bottom sheet that carries a cancellation reason text and asks whether to repeat
 * or cancel the order. newInstance fixes the text in the arguments. It is echoed back unchanged
 * with either RESULT_ORDER_REPEAT or RESULT_ORDER_CANCEL, so the receiver gets the reason together
 * with the choice.
 */
package com.obsazo.taxi.rides.ui.client.orderaccepted.dialog.cancel

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.obsazo.taxi.rides.databinding.ClientOrderRepeatDialogBinding
import app.common.sendActivityResult

class ClientOrderRepeatDialog : BaseBottomSheetDialogFragment() {

    companion object {
        private const val KEY_CANCEL_REASON = "KEY_CANCEL_REASON"

        fun newInstance(
            cancelReasonText: String
        ): ClientOrderRepeatDialog {
            return ClientOrderRepeatDialog().apply {
                arguments = bundleOf(KEY_CANCEL_REASON to cancelReasonText)
            }
        }
    }

    override val layoutRes: Int = R.layout.client_order_repeat_dialog

    private val binding by ViewBindingDelegate(this, ClientOrderRepeatDialogBinding::class)
    /**
     * Resolved lazily on the first click; a missing argument throws IllegalArgumentException and a
     * non-String value throws ClassCastException.
     */
    private val cancelReason: String by lazy {
        val value = requireArguments().get(KEY_CANCEL_REASON)
            ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"$KEY_CANCEL_REASON\"")
        value as? String
            ?: throw ClassCastException("Can't cast an argument with the key \"$KEY_CANCEL_REASON\" to ${String::class.java}")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Neither back press, outside taps nor dragging closes the sheet, so the two buttons are
        // the only way out.
        isCancelable = false
        isDraggable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            secondButton.setOnClickListener { onRepeatClick() }
            firstButton.setOnClickListener { onCancelClick() }
        }
    }

    private fun onRepeatClick() {
        // Sends first, then dismisses with state loss allowed so that a click after the host saved
        // its state does not throw.
        sendActivityResult("RESULT_ORDER_REPEAT", KEY_CANCEL_REASON to cancelReason)
        dismissAllowingStateLoss()
    }

    private fun onCancelClick() {
        sendActivityResult("RESULT_ORDER_CANCEL", KEY_CANCEL_REASON to cancelReason)
        dismissAllowingStateLoss()
    }
}
