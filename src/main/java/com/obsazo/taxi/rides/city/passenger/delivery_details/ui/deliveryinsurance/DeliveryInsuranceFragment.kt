/*
 * Shows a delivery insurance bottom sheet with two debounced tap targets: the close button
 * dismisses the sheet, and the details block opens the insurance note page through an app deep
 * link that wraps a web address.
 */
package com.obsazo.taxi.rides.city.passenger.delivery_details.ui.deliveryinsurance

import android.os.Bundle
import android.view.View
import com.obsazo.taxi.rides.city.passenger.delivery_details.databinding.FragmentDeliveryInsuranceBinding
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import app.common.openUrl
import app.common.setDebouncedClickListener
import deliveryres.ResourceIds

class DeliveryInsuranceFragment : BaseBottomSheetDialogFragment() {

    override val layoutRes: Int = ResourceIds.layout_secondary
    private val binding by ViewBindingDelegate(this, FragmentDeliveryInsuranceBinding::class)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnClose.setDebouncedClickListener { closeSheet(it) }
        binding.clInsuranceDetails.setDebouncedClickListener { openInsuranceNote(it) }

    }

    private fun closeSheet(view: View){
        // Dismissing with state loss allowed means a tap that arrives after the state is saved
        // closes the sheet instead of throwing.
        dismissAllowingStateLoss()
    }

    private fun openInsuranceNote(view: View){
        // If the fragment is already detached, context is null and nothing opens.
        context?.openUrl(
            url = "taxiapp://web?url=https://mobile.example/mobile/page/insurance_note"
        )
    }

    private companion object {

    }
}
