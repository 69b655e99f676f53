/*
 * Bottom sheet that asks the passenger to confirm cancelling the order. The keep button only
 * dismisses the sheet. The cancel button first sends RESULT_CANCEL_CLICKED to the host and then
 * dismisses, so the host hears only about a confirmed cancel. Its listeners are plain, not
 * debounced.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver.dialog

import android.os.Bundle
import android.view.View
import app.common.sendActivityResult
import com.obsazo.taxi.rides.city.passenger.searchdriver.R
import com.obsazo.taxi.rides.city.passenger.searchdriver.databinding.ClientCancelOrderBinding
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment

class ClientCancelOrderDialog : BaseBottomSheetDialogFragment() {

    private val binding by ViewBindingDelegate(this, ClientCancelOrderBinding::class)

    override val layoutRes: Int
        get() = R.layout.client_cancel_order

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            positiveButton.setOnClickListener { onKeepClick() }
            negativeButton.setOnClickListener { onCancelOrderClick() }
        }
    }

    private fun onKeepClick() {
        // No result is sent, so to the host, keeping the order looks the same as never opening the
        // sheet.
        dismissAllowingStateLoss()
    }

    private fun onCancelOrderClick() {
        sendActivityResult("RESULT_CANCEL_CLICKED")
        dismissAllowingStateLoss()
    }

    companion object
}
