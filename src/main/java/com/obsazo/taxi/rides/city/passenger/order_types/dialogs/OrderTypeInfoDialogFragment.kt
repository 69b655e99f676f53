/*
 * A bottom sheet that shows one order type's image, title and description, with a button that
 * closes it. newInstance stores the params object in the fragment's arguments, so it survives
 * recreation. The params are read lazily on their first use in onViewCreated, and a missing or
 * wrongly typed argument throws at that point.
 */
package com.obsazo.taxi.rides.city.passenger.order_types.dialogs

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.obsazo.taxi.rides.city.passenger.order_types.databinding.OrderTypesDialogOrderTypeBinding
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import app.common.loadImageWithCallback
import app.common.setDebouncedClickListener
import designsystem.ImageRes
import app.dialog2.OrderTypeInfoDialogParams
import app.resources2.LayoutRes

class OrderTypeInfoDialogFragment : BaseBottomSheetDialogFragment() {
    override val layoutRes: Int = LayoutRes.layoutPrimary

    private val binding by ViewBindingDelegate(this, OrderTypesDialogOrderTypeBinding::class)
    private val params by lazy {
        // The two exceptions separate a missing key from a value of the wrong type.
        val argument = requireArguments().get(PARAMS)
            ?: throw IllegalArgumentException(
                "The Fragment $this does not have an argument with the key \"$PARAMS\""
            )
        argument as? OrderTypeInfoDialogParams
            ?: throw ClassCastException(
                "Can't cast an argument with the key \"$PARAMS\" to ${OrderTypeInfoDialogParams::class.java}"
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passes the image URL along with a placeholder resource for the loader to use.
        binding.orderTypeImageview.loadImageWithCallback(
            url = params.imageUrl,
            placeholderRes = ImageRes.imagePlaceholder,
        )
        binding.orderTypeTitle.text = params.title
        binding.orderTypeDescription.text = params.description
        // The button's only action is to close the sheet, behind a debounced listener.
        binding.orderTypeButton.setDebouncedClickListener {
            dismiss()
        }
    }

    companion object {
        private const val PARAMS = "ARG_PARAMS"

        fun newInstance(orderTypeInfoDialogParams: OrderTypeInfoDialogParams): OrderTypeInfoDialogFragment {
            return OrderTypeInfoDialogFragment().apply {
                // bundleOf rejects value types a Bundle can't hold, so OrderTypeInfoDialogParams
                // must be one that it accepts.
                arguments = bundleOf(PARAMS to orderTypeInfoDialogParams)
            }
        }
    }

}
