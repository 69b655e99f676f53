/*
 * Bottom sheet with two call buttons and a cancel button; newInstance passes the title and both
 * button labels in through the arguments, and null values are allowed throughout. The labels are
 * read lazily from the arguments and bound when the view is created. A sender or recipient click
 * is reported to the parent fragment if it implements ClickListener, otherwise to the activity,
 * and the sheet then dismisses. Cancel only dismisses.
 */
package com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs

import android.os.Bundle
import android.view.View
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import app.common.setDebouncedClickListener
import databinding.CityDriverDialogCallSenderOrRecipientBinding

class CityDriverCallSenderOrRecipientDialogFragment : BaseBottomSheetDialogFragment() {

    override val layoutRes = R.layout.city_driver_dialog_call_sender_or_recipient

    /**
     * Lazy, so the arguments bundle is read once on first access, which happens in onViewCreated.
     */
    private val title: String? by lazy { getTitleFromArgs() }
    private val firstButtonText: String? by lazy { getFirstButtonTextFromArgs() }
    private val recipientButtonText: String? by lazy { getRecipientButtonTextFromArgs() }

    private val binding by ViewBindingDelegate(this, CityDriverDialogCallSenderOrRecipientBinding::class)

    /**
     * Resolved on every click rather than stored, so no reference to the host is kept. If neither
     * the parent fragment nor the activity implements the interface, the click throws
     * IllegalStateException.
     */
    private val clickListener: ClickListener
        get() = when {
            parentFragment is ClickListener -> parentFragment as ClickListener
            else -> if (activity is ClickListener) activity as ClickListener
            else throw IllegalStateException("parent does not implement ClickListener")
        }

    private fun getTitleFromArgs(): String? {
        return arguments?.getString(ARG_TITLE)
    }

    private fun getFirstButtonTextFromArgs(): String? {
        return arguments?.getString(ARG_FIRST_BUTTON_TEXT)
    }

    private fun getRecipientButtonTextFromArgs(): String? {
        return arguments?.getString(ARG_RECIPIENT_BUTTON_TEXT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.title.text = title
        binding.dialogDriverCallSenderButton.text = firstButtonText
        binding.dialogDriverCallRecipientButton.text = recipientButtonText

        binding.dialogDriverCallSenderButton.setDebouncedClickListener { handleSenderClick(it) }
        binding.dialogDriverCallRecipientButton.setDebouncedClickListener { handleRecipientClick(it) }
        binding.dialogDriverCallSenderOrRecipientButtonCancel.setDebouncedClickListener { handleCancelClick(it) }
    }

    private fun handleSenderClick(ignored: View) {
        // The listener is resolved and called before dismiss, because resolving it depends on
        // parentFragment or activity.
        clickListener.onSenderClick()
        dismiss()
    }

    private fun handleRecipientClick(ignored: View) {
        clickListener.onRecipientClick()
        dismiss()
    }

    private fun handleCancelClick(ignored: View) {
        dismiss()
    }

    interface ClickListener {
        fun onSenderClick()
        fun onRecipientClick()
    }

    companion object {
        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_FIRST_BUTTON_TEXT = "ARG_FIRST_BUTTON_TEXT"
        const val ARG_RECIPIENT_BUTTON_TEXT = "ARG_RECIPIENT_BUTTON_TEXT"

        fun newInstance(
            title: String?,
            firstButtonText: String?,
            recipientButtonText: String?
        ): CityDriverCallSenderOrRecipientDialogFragment {

            return CityDriverCallSenderOrRecipientDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_FIRST_BUTTON_TEXT, firstButtonText)
                    putString(ARG_RECIPIENT_BUTTON_TEXT, recipientButtonText)
                }
            }
        }
    }
}
