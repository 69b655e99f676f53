/*
 * Non-dismissable bottom sheet shown after an order is cancelled, offering to repeat the order or
 * to confirm the cancellation. Each button sends its own result key through sendActivityResult and
 * then closes the dialog. The host learns the choice only from which key arrives.
 */
package com.obsazo.taxi.rides.ui.client.orderaccepted.dialog.cancel

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.obsazo.taxi.rides.databinding.OrderCancelledBinding
import app.common.sendActivityResult

class ClientOrderCancelledDialog : BaseBottomSheetDialogFragment() {

    companion object {
        private const val ARG_REASON_CODE = "ARG_REASON_CODE"
        private const val ARG_DRIVER_NAME = "ARG_DRIVER_NAME"

        fun newInstance(
            reasonCode: Int,
            driverName: String?
        ): ClientOrderCancelledDialog {
            return ClientOrderCancelledDialog().apply {
                arguments = bundleOf(
                    ARG_REASON_CODE to reasonCode,
                    ARG_DRIVER_NAME to driverName
                )
            }
        }
    }

    private val binding by ViewBindingDelegate(this, OrderCancelledBinding::class)

    override val layoutRes: Int
        get() = R.layout.order_cancelled

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside taps cannot close the sheet and dragging is turned off, so one of
        // the two buttons must be pressed.
        isCancelable = false
        isDraggable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            secondButton.setOnClickListener { onRepeatClick() }
            primaryButton.setOnClickListener { onCancelClick() }
        }

        // Set here because the dialog object exists by this point; the safe call covers the case
        // where there is none.
        dialog?.setCanceledOnTouchOutside(false)
    }

    private fun onRepeatClick() {
        sendActivityResult("ARG_REPEAT_BUTTON")
        // Allowing state loss keeps a click that arrives after the host saved its state from
        // throwing.
        dismissAllowingStateLoss()
    }

    private fun onCancelClick() {
        sendActivityResult("ARG_CANCEL_BUTTON")
        dismissAllowingStateLoss()
    }
}
