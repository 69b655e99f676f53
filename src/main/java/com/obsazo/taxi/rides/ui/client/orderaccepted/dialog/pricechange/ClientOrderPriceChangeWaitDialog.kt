/*
 * Shows a bottom sheet that cannot be cancelled while a price change is waiting. Its button
 * reports "ARG_CANCEL_BUTTON" through sendActivityResult but does not close the sheet, so closing
 * is left to the receiver. The keyboard is hidden whenever the sheet is dismissed.
 */
package com.obsazo.taxi.rides.ui.client.orderaccepted.dialog.pricechange

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.obsazo.taxi.rides.databinding.ClientCityOrderPriceChangeWaitBinding
import app.common.hideKeyboard
import app.common.sendActivityResult

class ClientOrderPriceChangeWaitDialog : BaseBottomSheetDialogFragment() {


    companion object

    private val binding by ViewBindingDelegate(this, ClientCityOrderPriceChangeWaitBinding::class)

    override val layoutRes: Int get() = R.layout.client_city_order_price_change_wait

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Blocks back press and outside taps, so the button is the user's only action.
        isCancelable = false
        binding.button.setOnClickListener {
            sendCancelOnClick()
        }
    }

    private fun sendCancelOnClick() {
        // Only reports the click and does not dismiss.
        sendActivityResult("ARG_CANCEL_BUTTON")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismiss handling on every path that closes the sheet.
        hideKeyboard()
    }
}
