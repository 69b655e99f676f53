/*
 * Non-cancelable dialog for entering a custom server host. Two buttons pick HTTP or HTTPS, and
 * each click rewrites the scheme prefix of the typed text. OK strips spaces and hands the result
 * to the parent fragment. That parent must implement OnDialogResultListener, because onCreate
 * casts it and the positive button calls it back. On dismiss the keyboard is hidden.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.ui.server_api_list_dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.common.createDialog
import app.common.hideKeyboard
import app.resources.applyButtonColors
import app.result.StringRes
import web.AuthorizationDimens
import web.ViewIds

class CustomHostAddDialog : DialogFragment() {

    private var listener: OnDialogResultListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setSoftInputMode(4)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the parent fragment is missing or does not implement the
        // listener, so this dialog must be shown from such a fragment.
        listener = parentFragment as OnDialogResultListener
        // Back and outside taps cannot close it, so only the two buttons end it.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = activity!!.layoutInflater
        @SuppressLint("InflateParams") val dialogView = inflater.inflate(AuthorizationDimens.custom_host_add_dialog, null)
        val etHost = dialogView.findViewById<EditText>(ViewIds.host_edit_text)
        val btnHttp = dialogView.findViewById<Button>(ViewIds.http_button)
        val btnHttps = dialogView.findViewById<Button>(ViewIds.https_button)

        etHost.setSelection(etHost.text.length)

        if (savedInstanceState == null) {
            applyProtocol(etHost, Protocol.HTTP)
            btnHttp.applyButtonColors(true)
            btnHttps.applyButtonColors(false)
        }

        btnHttp.setOnClickListener {
            applyProtocol(etHost, Protocol.HTTP)
            btnHttp.applyButtonColors(true)
            btnHttps.applyButtonColors(false)
        }
        btnHttps.setOnClickListener {
            applyProtocol(etHost, Protocol.HTTPS)
            btnHttp.applyButtonColors(false)
            btnHttps.applyButtonColors(true)
        }

        if (savedInstanceState == null) {
            btnHttp.applyButtonColors(true)
            btnHttps.applyButtonColors(false)
        }

        return requireActivity().createDialog(
                negativeText = getString(StringRes.cancel),
                positiveText = getString(StringRes.ok),
                positiveCallback = DialogInterface.OnClickListener { _, _ ->
                    val customHost = etHost.text.toString().replace(" ", "")
                    listener?.onCustomHostAdded(customHost)
                },
                negativeCallback = DialogInterface.OnClickListener { _, _ -> },
                view = dialogView
        )
    }

    enum class Protocol {
        HTTP, HTTPS
    }

    private fun applyProtocol(editText: EditText, protocol: Protocol) {
        val programPrefix: String
        val replaceRegex: Regex
        val protocolRegex: Regex

        when (protocol) {
            Protocol.HTTP -> {
                programPrefix = "http://"
                replaceRegex = Regex("https://")
                protocolRegex = Regex("http://")
            }
            Protocol.HTTPS -> {
                programPrefix = "https://"
                replaceRegex = Regex("http://")
                protocolRegex = Regex("https://")
            }
        }

        val url = if (replaceRegex.containsMatchIn(editText.text)) {
            // Replaces every occurrence, not only a leading one.
            replaceRegex.replace(editText.text, programPrefix)
        } else {
            if (protocolRegex.containsMatchIn(editText.text)) {
                editText.text.toString()
            } else {
                programPrefix + editText.text
            }
        }
        val finalHostString = url.replace(" ", "")
        editText.setText(finalHostString)
        // The cursor goes after the last character so typing continues at the end.
        editText.setSelection(finalHostString.length)
    }

    companion object

    interface OnDialogResultListener {
        fun onCustomHostAdded(customHost: String)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        hideKeyboard()
    }
}
