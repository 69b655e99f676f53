/*
 * Shows a bottom sheet whose title, message, image, button labels, cancelability and callback tag
 * all come from the fragment arguments. The host that receives button events is found in onAttach
 * and dropped in onDetach, so taps reach only a currently attached parent fragment or activity.
 * Each button reports the dialog tag to that host and then dismisses the sheet.
 */
package com.obsazo.taxi.rides.customViews.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import app.common.setDebouncedClickListener
import databinding.CustomBottomSheetDialogBinding

class CustomBottomSheetDialog : BaseBottomSheetDialogFragment() {
    override val layoutRes = R.layout.custom_bottom_sheet_dialog
    private val binding by ViewBindingDelegate(this, CustomBottomSheetDialogBinding::class)
    /**
     * Null when neither the parent fragment nor the activity implements the interface; button taps
     * then only dismiss the sheet.
     */
    private var listener: BottomDialog.OnBottomDialogListener? = null

    private fun getTitle() = arguments?.getString(ARG_TITLE_TAG) ?: ""

    /**
     * Bundle.getInt returns 0 for a missing key, and onViewCreated treats 0 as "no image".
     */
    private fun getDrawableRes() = arguments?.getInt(ARG_DRAWABLE_TAG) ?: 0

    private fun getMessage() = arguments?.getString(ARG_MSG_TAG) ?: ""

    private fun getPositiveText() = arguments?.getString(ARG_POSITIVE_TAG)

    private fun getNegativeText() = arguments?.getString(ARG_NEGATIVE_TAG)

    private fun getDialogTag() = arguments?.getString(ARG_DIALOG_TAG) ?: "bottom sheet dialog tag"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes precedence over the activity when both implement the listener.
        listener = parentFragment as? BottomDialog.OnBottomDialogListener
            ?: activity as? BottomDialog.OnBottomDialogListener
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getBoolean gives false for an absent key, so the true fallback applies only when
        // no arguments bundle is set at all.
        val cancelable = arguments?.getBoolean(ARG_CANCELABLE_TAG) ?: true
        isCancelable = cancelable

        binding.statusView.setTitle(getTitle())

        binding.statusView.setSubtitle(getMessage())

        // Without a positive label, no button text or click handler is installed on the status
        // view.
        getPositiveText()?.let {
            binding.statusView.setButtonText(it)
            binding.statusView.setOnButtonClickListener {
                listener?.onPositiveConfirmed(getDialogTag())
                dismiss()
            }
        }

        // The negative button stays hidden unless a label is supplied. The listener is notified
        // before dismiss, while it is still attached.
        getNegativeText()?.let {
            binding.buttonNegative.text = it
            binding.buttonNegative.visibility = View.VISIBLE
            binding.statusView.updateMargins()
            binding.buttonNegative.setDebouncedClickListener {
                listener?.onNegative(getDialogTag())
                dismiss()
            }
        }

        if (getDrawableRes() != 0) {
            binding.statusView.setImage(getDrawableRes())
        }
    }

    companion object {
        private const val ARG_TITLE_TAG = "ARG_TITLE_TAG"
        private const val ARG_MSG_TAG = "ARG_MSG_TAG"
        private const val ARG_POSITIVE_TAG = "ARG_POSITIVE_TAG"
        private const val ARG_NEGATIVE_TAG = "ARG_NEGATIVE_TAG"
        private const val ARG_DIALOG_TAG = "ARG_DIALOG_TAG"
        private const val ARG_DRAWABLE_TAG = "ARG_DRAWABLE_TAG"
        private const val ARG_CANCELABLE_TAG = "ARG_CANCELABLE_TAG"
    }
}
