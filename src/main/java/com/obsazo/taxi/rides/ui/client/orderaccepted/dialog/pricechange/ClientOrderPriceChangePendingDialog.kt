/*
 * Shows a bottom sheet while a price change is pending. Pressing its button or cancelling the
 * sheet both report "ARG_CLOSE_BUTTON" through sendActivityResult, so the receiver handles one
 * signal either way.
 */
package com.obsazo.taxi.rides.ui.client.orderaccepted.dialog.pricechange

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.obsazo.taxi.rides.databinding.ClientCityOrderPriceChangePendingBinding
import app.common.sendActivityResult

class ClientOrderPriceChangePendingDialog : BaseBottomSheetDialogFragment() {


    companion object

    private val binding by ViewBindingDelegate(this, ClientCityOrderPriceChangePendingBinding::class)

    override val layoutRes: Int get() = R.layout.client_city_order_price_change_pending

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.setOnClickListener {
            sendCloseAndDismiss()
        }
    }

    /**
     * Runs on back press or an outside tap and sends the same result as the button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sendActivityResult("ARG_CLOSE_BUTTON")
    }

    private fun sendCloseAndDismiss() {
        // The result is sent before the dismiss. A dismiss is not a cancel, so onCancel does not
        // send it a second time.
        sendActivityResult("ARG_CLOSE_BUTTON")
        dismissAllowingStateLoss()
    }

}
