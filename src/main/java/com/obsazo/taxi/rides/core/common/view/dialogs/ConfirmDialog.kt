/*
 * Shows a confirmation dialog whose title, message, button texts, tag and cancelability travel in
 * the fragment arguments written by newInstance. On attach it picks a listener from the parent
 * fragment or, failing that, the activity. A positive click sends an activity result with the tag
 * and notifies the listener; a negative click notifies only listeners implementing the negative
 * interface, then dismisses.
 */
package com.obsazo.taxi.rides.core.common.view.dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.common.createDialog
import app.common.sendActivityResult

class ConfirmDialog : DialogFragment() {

    interface OnConfirmDialogListener {
        fun onPositiveConfirmed(tag: String)
    }

    interface OnConfirmDialogNegativeListener : OnConfirmDialogListener {
        fun onNegativeConfirmed(tag: String)
    }

    private var callback: OnConfirmDialogListener? = null

    /**
     * Defaults to true when the key or the arguments are missing.
     */
    private val cancelable: Boolean
        get() = arguments?.getBoolean("cancelable", true) ?: true

    private val dialogTag: String
        get() = arguments?.getString("dialog_tag") ?: "dialog tag"

    private val message: String?
        get() = arguments?.getString("msg")

    private val negativeText: String?
        get() = arguments?.getString("negative")

    private val positiveText: String?
        get() = arguments?.getString("positive")

    private val title: String?
        get() = arguments?.getString("title")

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes precedence, so a dialog shown from a fragment reports there
        // even if the activity also implements the interface.
        callback = when {
            parentFragment is OnConfirmDialogListener -> parentFragment as OnConfirmDialogListener
            activity is OnConfirmDialogListener -> activity as OnConfirmDialogListener
            else -> null
        }

    }

    /**
     * A blank title is passed as null so no empty title is set on the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = requireContext().createDialog(
        title = if (this.title.isNullOrBlank().not()) title else null,
        message = message,
        positiveText = positiveText,
        positiveCallback = { di, i -> onPositiveClick(di, i) },
        negativeText = negativeText,
        negativeCallback = { di, i -> onNegativeClick(di, i) },
        canBackKeyPressed = cancelable
    )

    /**
     * Cleared before super so the host is not referenced after detachment.
     */
    override fun onDetach() {
        callback = null
        super.onDetach()
    }

    private fun onPositiveClick(di: DialogInterface, i: Int) {
        sendActivityResult(dialogTag)
        callback?.onPositiveConfirmed(dialogTag)
    }

    /**
     * Hosts implementing only the base interface get no call, but the dialog still closes.
     */
    private fun onNegativeClick(di: DialogInterface, i: Int) {
        (callback as? OnConfirmDialogNegativeListener)?.onNegativeConfirmed(dialogTag)
        dismiss()
    }

    companion object {
        fun newInstance(
            dialogTag: String,
            message: String? = null,
            positiveText: String? = null,
            negativeText: String? = null,
            title: String? = null,
            isCancelable: Boolean = true
        ) = ConfirmDialog()
            .apply {
                // Keys here must match those read by the getters above.
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("msg", message)
                    putString("positive", positiveText)
                    putString("negative", negativeText)
                    putString("dialog_tag", dialogTag)
                    putBoolean("cancelable", isCancelable)
                }
            }
    }
}
