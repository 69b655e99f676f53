/*
 * Shows a free-text dialog for a problem reason identified by id and passes the typed text, with
 * that id, to a listener. The id is read from the arguments or saved state in onCreate and written
 * back in onSaveInstanceState. The hint always shows the same fixed prompt. Tapping cancelButton
 * hides the keyboard and submits, while okButton only dismisses.
 */
package com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.fragments.AbstractionDialogFragment
import app.ui.binding8.ScrollEditBinding
import app.common.clearActivityFocus
import app.common.clearFocusAndHideKeyboard
import logging.Logger as Logger2
import util.dismissKeyboardOnClickOutside

class LorvoVioProblemOtherReasonDialog : AbstractionDialogFragment() {
    private var binding: ScrollEditBinding? = null
    private var reasonText: String? = null
    private var listener: ProblemOtherReasonDialogListener? = null
    /**
     * Remains 0 when neither the arguments nor the saved state provide an id.
     */
    private var reasonId: Long = 0

    override fun releaseResources() {
    }

    override fun initialize() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = when {
            parentFragment is ProblemOtherReasonDialogListener -> parentFragment as ProblemOtherReasonDialogListener
            hostActivity is ProblemOtherReasonDialogListener -> hostActivity as ProblemOtherReasonDialogListener
            else -> null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        reasonText = getString(R.string.please_describe)
        val args = arguments
        try {
            // Arguments take precedence; saved state is used only when there are no arguments.
            // getLong returns 0 if the key is missing.
            if (args != null) {
                reasonId = args.getLong(ARGUMENT_REASON_ID)
            } else if (savedInstanceState != null) {
                reasonId = savedInstanceState.getLong(ARGUMENT_REASON_ID)
            }
        } catch (e: Exception) {
            // On failure the exception is logged and reasonId keeps its previous value.
            Logger2.d(e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ScrollEditBinding.inflate(inflater, container, false)

        // reasonText is set in onCreate, so the hint is ready before the view exists.
        showReasonText()

        return binding?.root
    }

    private fun showReasonText() {
        binding?.hint?.setText(reasonText)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Allows onCreate to restore the id when the dialog is recreated without arguments.
        outState.putLong(ARGUMENT_REASON_ID, reasonId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dismissKeyboardOnClickOutside()

        binding?.apply {
            this@LorvoVioProblemOtherReasonDialog.clearActivityFocus(this.input)

            // Closes the dialog without calling the listener.
            this.okButton.setOnClickListener {
                dismiss()
            }

            // Submits the reason but does not dismiss the dialog itself.
            this.cancelButton.setOnClickListener {
                this@LorvoVioProblemOtherReasonDialog.clearFocusAndHideKeyboard(this.input)
                submitReason()
            }
        }

    }

    private fun submitReason() {
        // Sends the input's current text as a String, together with the stored id.
        listener?.onOtherReasonSubmitted(reasonId, binding?.input?.text.toString())
    }

    interface ProblemOtherReasonDialogListener {
        fun onOtherReasonSubmitted(reasonId: Long, reasonText: String?)
    }

    companion object {

        private const val ARGUMENT_REASON_ID = "reasonId"

        fun newInstance(reasonId: Long) =
            LorvoVioProblemOtherReasonDialog().apply {
                arguments = Bundle().apply {
                    putLong(ARGUMENT_REASON_ID, reasonId)
                }
            }
    }
}
