/*
 * A bottom-sheet confirmation dialog. newInstance puts its title, description, button labels and a
 * tag into the fragment arguments, and the getters read them back. onViewCreated fills the bound
 * views from those arguments, hides the description and either button when its text is null or
 * blank, and wires both buttons. A click passes the tag to a listener found on the parent fragment
 * or else the activity, then dismisses the dialog. The positive listener is required; the negative
 * one may be missing.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.obsazo.taxi.rides.city.passenger.order_form.databinding.OrderFormDialogConfirmBinding
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import app.screens.LayoutIds

class ConfirmDialogFragment : BaseBottomSheetDialogFragment() {

    private val layoutResId = LayoutIds.dialogConfirm

    private val bindingDelegate = ViewBindingDelegate(this, OrderFormDialogConfirmBinding::class)

    private val binding: OrderFormDialogConfirmBinding by bindingDelegate

    override val layoutRes: Int get() = layoutResId

    /**
     * These getters read the arguments Bundle on every access instead of caching it. The arguments
     * are restored with the fragment, so the values still hold after the fragment is recreated.
     */
    private val title: String?
        get() = arguments?.getString("ARG_TITLE")

    private val description: String?
        get() = arguments?.getString("ARG_DESCRIPTION")

    /**
     * orEmpty turns a missing or null tag into "", so listeners never receive null even when
     * newInstance was given a null tag.
     */
    private val dialogTag: String
        get() = arguments?.getString("ARG_TAG").orEmpty()

    // Looked up on the parent fragment first, then on the hosting activity; optional.
    private val negativeClickListener: NegativeButtonClickListener?
        get() =
            (parentFragment as? NegativeButtonClickListener)
                ?: (activity as? NegativeButtonClickListener)

    private val negativeButtonText: String?
        get() = arguments?.getString("ARG_NEGATIVE_BUTTON_TEXT")

    // Looked up on the parent fragment first, then on the hosting activity; required.
    private val positiveClickListener: PositiveButtonClickListener
        get() =
            (parentFragment as? PositiveButtonClickListener)
                ?: (activity as? PositiveButtonClickListener)
                ?: throw IllegalStateException("parent has not implemented PositiveButtonClickListener")

    private val positiveButtonText: String?
        get() = arguments?.getString("ARG_POSITIVE_BUTTON_TEXT")

    /**
     * The listener is looked up at click time. A host that lacks PositiveButtonClickListener makes
     * this click throw, and then dismiss is not reached.
     */
    private fun onPositiveClick(view: View) {
        positiveClickListener.onPositiveClick(dialogTag)
        dismiss()
    }

    /**
     * When neither the parent fragment nor the activity implements the negative listener, this
     * click only dismisses the dialog.
     */
    private fun onNegativeClick(view: View) {
        negativeClickListener?.onNegativeClick(dialogTag)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            dialogConfirmTextviewTitle.text = title
            dialogConfirmTextviewDescription.text = description
            // Visibility follows the text. For example, null or "  " hides the view, while "Cancel
            // ride?" shows it.
            dialogConfirmTextviewDescription.isVisible = description.isNullOrBlank().not()
            dialogConfirmButtonPositive.text = positiveButtonText
            dialogConfirmButtonPositive.isVisible = positiveButtonText.isNullOrBlank().not()
            // The click listener is set even when the button is hidden by a blank label.
            dialogConfirmButtonPositive.setOnClickListener(::onPositiveClick)
            dialogConfirmButtonNegative.text = negativeButtonText
            dialogConfirmButtonNegative.isVisible = negativeButtonText.isNullOrBlank().not()
            dialogConfirmButtonNegative.setOnClickListener(::onNegativeClick)
        }
    }

    interface NegativeButtonClickListener {
        fun onNegativeClick(tag: String)
    }

    interface PositiveButtonClickListener {
        fun onPositiveClick(tag: String)
    }

    companion object {

        /**
         * Each parameter may be null and is stored as-is. The getters then return null, except
         * dialogTag, which becomes "".
         */
        fun newInstance(
            tag: String?,
            title: String?,
            description: String?,
            positiveButtonText: String?,
            negativeButtonText: String?,
        ): ConfirmDialogFragment {
            return ConfirmDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("ARG_TAG", tag)
                    putString("ARG_TITLE", title)
                    putString("ARG_DESCRIPTION", description)
                    putString("ARG_POSITIVE_BUTTON_TEXT", positiveButtonText)
                    putString("ARG_NEGATIVE_BUTTON_TEXT", negativeButtonText)
                }
            }
        }
    }
}
