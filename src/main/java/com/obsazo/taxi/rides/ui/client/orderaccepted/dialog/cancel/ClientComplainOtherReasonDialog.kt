/*
 * Bottom sheet where the client types a free-text complaint tied to one Reason. The Reason comes
 * in through the newInstance arguments and is copied into the reason field in onCreate. It is also
 * written into the saved state under the same key, so a recreated dialog keeps it. The send button
 * hides the keyboard and hands the reason id and the typed text to sendActivityResult under
 * RESULT_SEND_OTHER_REASON. The close button only dismisses, and window insets lift the content
 * above the keyboard.
 */
package com.obsazo.taxi.rides.ui.client.orderaccepted.dialog.cancel

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.data.data.Reason
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView
import com.obsazo.taxi.rides.databinding.ClientOtherReasonBinding
import app.common.clearActivityFocus
import app.common.clearFocusAndHideKeyboard
import app.common.sendActivityResult
import app.common.setPaddingBottom
import app.common.toStringOrNull
import timber.log.Timber

class ClientComplainOtherReasonDialog : BaseBottomSheetDialogFragment() {

    companion object {
        private const val ARG_PARAMS = "ARG_PARAMS"

        fun newInstance(params: Reason): ClientComplainOtherReasonDialog {
            return ClientComplainOtherReasonDialog().apply {
                arguments = bundleOf(ARG_PARAMS to params)
            }
        }
    }

    private val binding by ViewBindingDelegate(this, ClientOtherReasonBinding::class)
    /**
     * Read lazily, so it fails only on first access: a missing argument throws
     * IllegalArgumentException and a value of another type throws ClassCastException.
     */
    private val params: Reason by lazy {
        val value = requireArguments().get(ARG_PARAMS)
            ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"$ARG_PARAMS\"")
        value as? Reason
            ?: throw ClassCastException("Can't cast an argument with the key \"$ARG_PARAMS\" to ${Reason::class.java}")
    }

    /**
     * Null until onCreate runs, and stays null if restoring throws; sendOtherReason then sends a
     * null id.
     */
    private var reason: Reason? = null

    override val layoutRes: Int
        get() = R.layout.client_other_reason

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // A fresh dialog takes the argument, while a recreated one uses the value that
            // onSaveInstanceState stored, which was itself first copied from the argument.
            reason = if (savedInstanceState == null) {
                params
            } else {
                savedInstanceState.getParcelable(ARG_PARAMS, Reason::class.java)
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(ARG_PARAMS, reason)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInsets()
        binding.run {
            messageText.setText(getString(R.string.order_dialog_please_write_comment))
            clearActivityFocus(cityOtherReasonForm)
            firstButton.setOnClickListener { dismissDialog() }
            secondButton.setOnClickListener { sendOtherReason() }
        }
    }

    private fun dismissDialog() {
        dismiss()
    }

    private fun sendOtherReason() {
        clearFocusAndHideKeyboard(binding.cityOtherReasonForm)

        sendActivityResult(
            "RESULT_SEND_OTHER_REASON",
            "ARG_REASON_ID" to reason?.id,
            "ARG_REASON_TEXT" to binding.cityOtherReasonForm.text.toStringOrNull()
        )
    }

    private fun setupInsets(): BottomSheetView {
        return binding.root.apply {
            ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                val systemInsets = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                        or WindowInsetsCompat.Type.displayCutout()
                )
                // Keyboard height above the system bars, floored at zero: a 900 px keyboard over a
                // 48 px navigation bar gives 852 px of padding, and a hidden keyboard gives 0 -
                // 48, clamped to 0.
                val marginBottom = (imeInsets.bottom - systemInsets.bottom).coerceAtLeast(0)
                v.setPaddingBottom(marginBottom)
                // Returning CONSUMED stops these insets from being dispatched on to the child
                // views.
                WindowInsetsCompat.CONSUMED
            }
        }
    }
}
