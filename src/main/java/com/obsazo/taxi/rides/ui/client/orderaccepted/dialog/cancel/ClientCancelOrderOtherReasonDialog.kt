/*
 * Collects free text for an "other" cancellation reason and hands it back to the host with the
 * chosen reason's id and orderRepeat flag. The Reason passed to newInstance seeds the reason field
 * on first creation. After recreation it is read from the saved bundle instead, and
 * onSaveInstanceState writes it back under the same key. Submitting hides the keyboard, sends
 * "RESULT_SEND_OTHER_REASON" and dismisses, while back only dismisses. setupRootView pads the
 * sheet's bottom so the input stays above the keyboard.
 */
package com.obsazo.taxi.rides.ui.client.orderaccepted.dialog.cancel

import app.common.clearActivityFocus
import app.common.clearFocusAndHideKeyboard
import app.common.sendActivityResult
import app.common.setPaddingBottom
import app.common.toStringOrNull
import app.ui.binding8.BottomSheetInputBinding
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.data.data.Reason
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import logging.Logger as Logger2

class ClientCancelOrderOtherReasonDialog : BaseBottomSheetDialogFragment() {

    private val params: Reason by lazy {
        val key = "ARG_PARAMS"
        val value = requireArguments().get(key)
            ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"$key\"")
        value as? Reason
            ?: throw ClassCastException("Can't cast an argument with the key \"$key\" to ${Reason::class.java}")
    }
    private val binding by ViewBindingDelegate(this, BottomSheetInputBinding::class)
    /**
     * Working copy of the reason that survives recreation; it stays null if reading it in onCreate
     * failed, and then submit sends null id and orderRepeat.
     */
    private var reason: Reason? = null

    override val layoutRes: Int get() = R.layout.bottom_sheet_input

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Arguments are read only on first creation; on recreation the saved bundle wins, so
            // the lazy params is never touched then.
            reason = if (savedInstanceState == null) {
                params
            } else {
                savedInstanceState.getParcelable("ARG_PARAMS", Reason::class.java)
            }
        } catch (e: Exception) {
            // Any failure, such as a missing or mistyped argument, is only logged and not
            // rethrown, so the dialog still opens with reason left null.
            Logger2.d(e)
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key the arguments use, even when reason is null.
        outState.putParcelable("ARG_PARAMS", reason)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRootView()
        with(binding) {
            this@ClientCancelOrderOtherReasonDialog.clearActivityFocus(inputField)
            messageText.setText(getString(R.string.client_orderaccepted_other_reason_title))
            firstButton.setOnClickListener { onBackClick(this@ClientCancelOrderOtherReasonDialog, it) }
            secondButton.setOnClickListener { onSubmitClick(this@ClientCancelOrderOtherReasonDialog, it) }
        }
    }

    private fun setupRootView(): BottomSheetView {
        return binding.root.apply {
            ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
                val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.navigationBars()).bottom
                val barsBottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                val padding = (imeBottom - barsBottom).coerceAtLeast(0)
                v.setPaddingBottom(padding)
                // Returning CONSUMED stops the insets from being passed on to child views, so only
                // this root applies the padding.
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    companion object {
        private fun onBackClick(dialog: ClientCancelOrderOtherReasonDialog, view: View) {
            // Plain dismiss with no result, so the host receives nothing for this reason.
            dialog.dismiss()
        }

        private fun onSubmitClick(dialog: ClientCancelOrderOtherReasonDialog, view: View) {
            // Focus and keyboard are cleared before the result is sent and the sheet closes.
            dialog.clearFocusAndHideKeyboard(dialog.binding.inputField)
            // The id and orderRepeat come from the stored reason and the text from the input field
            // at the moment of the click.
            dialog.sendActivityResult(
                "RESULT_SEND_OTHER_REASON",
                Pair("ARG_REASON_ID", dialog.reason?.id),
                Pair("ARG_REASON_TEXT", dialog.binding.inputField.text.toStringOrNull()),
                Pair("ARG_REASON_ORDER_REPEAT", dialog.reason?.orderRepeat)
            )
            dialog.dismissAllowingStateLoss()
        }

        fun newInstance(params: Reason): ClientCancelOrderOtherReasonDialog =
            ClientCancelOrderOtherReasonDialog().apply {
                arguments = bundleOf("ARG_PARAMS" to params)
            }
    }

}
