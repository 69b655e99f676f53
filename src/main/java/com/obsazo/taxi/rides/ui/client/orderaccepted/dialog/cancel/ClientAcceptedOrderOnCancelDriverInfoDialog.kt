/*
 * Shows a bottom sheet with driver details from a DriverInfo and lets the user either just close
 * it or confirm the cancellation. newInstance puts the model under "ARG_MODEL", and the lazy model
 * reads it back the first time onViewCreated uses it. onViewCreated fills the views through
 * bindDriverInfo and wires the two buttons to companion helpers. Only the secondary button reports
 * anything to the host, as the "ARG_CLICK_CONFIRM_CANCEL" result.
 */
package com.obsazo.taxi.rides.ui.client.orderaccepted.dialog.cancel

import app.camera.image.ImageFileUtils
import app.common.sendActivityResult
import app.ui.binding8.BottomSheetDetailsBinding
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import ordermodel.DriverInfo

class ClientAcceptedOrderOnCancelDriverInfoDialog : BaseBottomSheetDialogFragment() {

    /**
     * Read from arguments on first access, so arguments must be set before the view is created; a
     * missing key throws IllegalArgumentException and a value of another type throws
     * ClassCastException.
     */
    private val model: DriverInfo by lazy {
        val key = "ARG_MODEL"
        val value = requireArguments().get(key)
            ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"$key\"")
        value as? DriverInfo
            ?: throw ClassCastException("Can't cast an argument with the key \"$key\" to ${DriverInfo::class.java}")
    }
    private val binding by ViewBindingDelegate(this, BottomSheetDetailsBinding::class)

    override val layoutRes: Int get() = R.layout.bottom_sheet_details

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            bindDriverInfo(model)
            buttonPrimary.setOnClickListener { dismissDialog(this@ClientAcceptedOrderOnCancelDriverInfoDialog, it) }
            buttonSecondary.setOnClickListener { onConfirmClick(this@ClientAcceptedOrderOnCancelDriverInfoDialog, it) }
        }
    }

    private fun bindDriverInfo(model: DriverInfo) {
        with(binding) {
            // When showDriverInfo is false the whole extra block is hidden and the title and photo
            // are never set.
            if (model.showDriverInfo) {
                extraLayout.visibility = View.VISIBLE
                titleText.text = model.title
                // The photo is loaded only when both photoUrl and photoId are non-null; otherwise
                // the icon keeps whatever the layout gives it.
                if (model.photoUrl != null && model.photoId != null) {
                    ImageFileUtils.loadImage(icon, model.photoUrl)
                }
            } else {
                extraLayout.visibility = View.GONE
            }
        }
    }

    companion object {
        private fun dismissDialog(dialog: ClientAcceptedOrderOnCancelDriverInfoDialog, view: View) {
            // Closes without sending a result, and dismissAllowingStateLoss lets this happen even
            // after state was saved.
            dialog.dismissAllowingStateLoss()
        }

        private fun onConfirmClick(dialog: ClientAcceptedOrderOnCancelDriverInfoDialog, view: View) {
            // The confirm result goes out first, then the sheet closes.
            dialog.sendActivityResult("ARG_CLICK_CONFIRM_CANCEL")
            dialog.dismissAllowingStateLoss()
        }

        fun newInstance(model: DriverInfo): ClientAcceptedOrderOnCancelDriverInfoDialog {
            return ClientAcceptedOrderOnCancelDriverInfoDialog().apply {
                arguments = bundleOf("ARG_MODEL" to model)
            }
        }
    }
}
