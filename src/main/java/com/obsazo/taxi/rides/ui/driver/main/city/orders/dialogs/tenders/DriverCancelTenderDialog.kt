/*
 * Shows a bottom sheet that asks the driver to confirm cancelling a tender for one order. It is
 * built through create(), which puts the order id and client name into the arguments. When its
 * view is created, it reports that to the parent through sendParentFragmentResult and puts the
 * client name into the title. Each button sends its own result and then dismisses the sheet.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders.dialogs.tenders

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.obsazo.taxi.rides.databinding.LorvoVioDialogTenderCancelBinding
import app.common.sendParentFragmentResult
import app.common.setDebouncedClickListener

class DriverCancelTenderDialog : BaseBottomSheetDialogFragment() {

    companion object {

        private const val ARG_ORDER_ID = "ARG_ORDER_ID"
        private const val ARG_CLIENT = "ARG_CLIENT"

        /**
         * Arguments survive fragment recreation, and the lazy properties below read them back
         * under these same keys.
         */
        fun create(orderId: Long, client: String): DriverCancelTenderDialog {
            return DriverCancelTenderDialog().apply {
                arguments = bundleOf(ARG_ORDER_ID to orderId, ARG_CLIENT to client)
            }
        }
    }

    override val layoutRes: Int get() {
        return R.layout.driver_city_dialog_tender_cancel
    }

    private val binding by ViewBindingDelegate(this, LorvoVioDialogTenderCancelBinding::class)

    // Required fragment arguments, resolved lazily on first access
    private val orderId: Long by lazy {
        // A missing key throws IllegalArgumentException, and a value of another type, such as an
        // Int under ARG_ORDER_ID, fails the safe cast and throws ClassCastException.
        val value = requireArguments().get(ARG_ORDER_ID)
            ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"$ARG_ORDER_ID\"")
        value as? Long
            ?: throw ClassCastException("Can't cast an argument with the key \"$ARG_ORDER_ID\" to ${Long::class.javaObjectType}")
    }
    private val client: String by lazy {
        val value = requireArguments().get(ARG_CLIENT)
            ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"$ARG_CLIENT\"")
        value as? String
            ?: throw ClassCastException("Can't cast an argument with the key \"$ARG_CLIENT\" to ${String::class.java}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sendParentFragmentResult("ARG_VIEW_CREATED")

        // String.replace substitutes every literal {client} token in the resource text.
        binding.titleText.text = getString(R.string.bottom_sheet_driver_cancel_tender_title).replace("{client}", client)

        binding.tenderCancelButtonPositive.setDebouncedClickListener {
            sendParentFragmentResult("ARG_POSITIVE_BUTTON")
            this.dismiss()
        }

        binding.tenderCancelButtonNegative.setDebouncedClickListener {
            // Only this result carries the order id, paired with the ARG_NEGATIVE_BUTTON key.
            sendParentFragmentResult("DriverCancelTenderDialog", "ARG_NEGATIVE_BUTTON" to orderId)
            this.dismiss()
        }
    }
}
