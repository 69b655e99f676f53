/*
 * Builds an informational dialog from the "msg" and "title" arguments, with a single OK button
 * whose click handler does nothing.
 */
package com.obsazo.taxi.rides.customViews.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.widget.TextView
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.fragments.AbstractionDialogFragment
import app.common.createDialog
import app.common.emptyString

class NotificationDialog : AbstractionDialogFragment(), DialogInterface.OnClickListener  {

    override fun initialize() {
    }

    override fun releaseResources() {
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val msg = arguments?.getString("msg") ?: String.emptyString()
        // The message goes into a custom layout instead of plain dialog text, so the TextView can
        // carry a movement method.
        val messageView = LayoutInflater.from(activity).inflate(R.layout.notification_dialog, null)
        val textView = messageView.findViewById<TextView>(R.id.dialogText)
        textView.text = msg
        // LinkMovementMethod makes link spans in the message respond to taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // A missing title or message argument falls back to an empty string.
        return requireActivity().createDialog(
            arguments?.getString("title") ?: String.emptyString(),
            view = messageView,
            positiveText = getString(R.string.dialog_button_ok),
            positiveCallback = this
        )
    }

}
