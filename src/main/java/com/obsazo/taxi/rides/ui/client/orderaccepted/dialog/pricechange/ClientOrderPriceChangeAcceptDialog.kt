/*
 * Shows a bottom sheet that confirms a price change. Its message is passed in when it is created,
 * or a default string resource is used. One button closes it.
 */
package com.obsazo.taxi.rides.ui.client.orderaccepted.dialog.pricechange

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.obsazo.taxi.rides.databinding.ClientOrderPriceChangeAcceptBinding

class ClientOrderPriceChangeAcceptDialog : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * Stores the message in the arguments under "text", so it survives fragment recreation;
         * onViewCreated reads it back under the same key.
         */
        fun instance(text: String) = ClientOrderPriceChangeAcceptDialog()
            .apply {
                arguments = bundleOf("text" to text)
            }
    }

    private val binding by ViewBindingDelegate(this, ClientOrderPriceChangeAcceptBinding::class)


    override val layoutRes: Int get() = R.layout.client_order_price_change_accept


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val labelTextDefault = getString(R.string.order_price_change_success_title)
        with(binding) {
            // Falls back to the default title when there are no arguments or no "text" entry; a
            // stored non-null value is shown as is.
            messageText.text = arguments?.getString("text", labelTextDefault) ?: labelTextDefault
            actionButton.setOnClickListener {
                // Uses dismissAllowingStateLoss so a click after the state has been saved does not
                // throw.
                this@ClientOrderPriceChangeAcceptDialog.dismissAllowingStateLoss()
            }
        }
    }
}
