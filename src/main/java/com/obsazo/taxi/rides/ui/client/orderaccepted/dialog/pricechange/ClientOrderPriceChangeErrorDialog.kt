/*
 * Shows a bottom sheet saying that a price change failed. The label keeps its layout text unless a
 * non-blank message is passed in, and the button closes the sheet.
 */
package com.obsazo.taxi.rides.ui.client.orderaccepted.dialog.pricechange

import android.os.Bundle
import android.view.View
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.obsazo.taxi.rides.databinding.ClientCityOrderPriceChangeErrorBinding

class ClientOrderPriceChangeErrorDialog : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * Leaves the arguments null, so the layout's own label text is kept.
         */
        fun newInstance() = ClientOrderPriceChangeErrorDialog()

        fun newInstanceWithText(text: String) = ClientOrderPriceChangeErrorDialog()
            .apply {
                arguments = Bundle()
                    .also { it.putString("text", text) }
            }
    }

    private val binding by ViewBindingDelegate(this, ClientCityOrderPriceChangeErrorBinding::class)

    override val layoutRes: Int get() = R.layout.client_city_order_price_change_error


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val text = arguments?.getString("text")
        // Null, empty or whitespace-only text leaves the layout's label unchanged.
        if(!text.isNullOrBlank())
        {
            with(binding) {
                label.text = text
            }
        }
        binding.button.setOnClickListener {
            // Closes the sheet and sends no result.
            this@ClientOrderPriceChangeErrorDialog.dismissAllowingStateLoss()
        }
    }
}
