/*
 * Shows a no-money notice whose positive button opens a URL in WebViewUrlActivity and whose
 * negative button just closes it. onCreateDialog fills the text, url and positiveText fields,
 * taking them from the arguments or, when the arguments lack them, from saved state.
 * onSaveInstanceState writes the same three fields back so they survive recreation.
 */
package com.obsazo.taxi.rides.ui.driver.common

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.fragments.AbstractionDialogFragment
import com.obsazo.taxi.rides.ui.webview.WebViewUrlActivity
import app.common.createDialog

class DriverNoMoneyDialog : AbstractionDialogFragment(), DialogInterface.OnClickListener {

    companion object {
        /**
         * These are extras put on the Intent that starts WebViewUrlActivity. INTENT_KEY_URL and
         * BUNDLE_KEY_URL share the value "url" but go into different bundles.
         */
        private const val INTENT_KEY_URL: String = "url"
        private const val INTENT_KEY_TITLE: String = "title"

        private const val BUNDLE_KEY_TEXT = "text"
        private const val BUNDLE_KEY_POSITIVE_TEXT = "positiveText"
        private const val BUNDLE_KEY_URL = "url"
    }

    private var text: String? = null
    private var url: String? = null
    private var positiveText: String? = null

    override fun initialize() {
    }

    override fun releaseResources() {
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> dismissAllowingStateLoss()
            DialogInterface.BUTTON_POSITIVE -> {
                val intent = Intent()
                intent.putExtra(INTENT_KEY_URL, url)
                intent.putExtra(INTENT_KEY_TITLE, getString(R.string.source))
                // The target class is set only when a host exists. Without a host, startActivity
                // is skipped too, but the dialog still dismisses.
                hostActivity?.let {
                    intent.setClass(it, WebViewUrlActivity::class.java)
                }
                hostActivity?.startActivity(intent)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bundle = arguments
        // This default label stays when the arguments carry text and url but no positive text. The
        // saved-state branch overwrites it with whatever was saved, null included.
        positiveText = getString(R.string.source)
        // Arguments are used only when both the text and url keys are present. For example,
        // arguments holding only text fall through to savedInstanceState, and when that is null
        // too, text and url stay null.
        if (bundle != null && bundle.containsKey(BUNDLE_KEY_TEXT) && bundle.containsKey(
                BUNDLE_KEY_URL
            )
        ) {
            text = bundle.getString(BUNDLE_KEY_TEXT)
            url = bundle.getString(BUNDLE_KEY_URL)
            if (bundle.containsKey(BUNDLE_KEY_POSITIVE_TEXT)) {
                positiveText = bundle.getString(BUNDLE_KEY_POSITIVE_TEXT)
            }
        } else if (savedInstanceState != null) {
            text = savedInstanceState.getString(BUNDLE_KEY_TEXT)
            url = savedInstanceState.getString(BUNDLE_KEY_URL)
            positiveText = savedInstanceState.getString(BUNDLE_KEY_POSITIVE_TEXT)
        }
        val title = getString(R.string.ep_no_money)
        val buttonNoTitle = getString(R.string._no)
        return requireActivity().createDialog(
            title = title,
            message = text,
            negativeText = buttonNoTitle,
            negativeCallback = this,
            positiveText = positiveText,
            positiveCallback = this
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(BUNDLE_KEY_TEXT, text)
        outState.putString(BUNDLE_KEY_URL, url)
        outState.putString(BUNDLE_KEY_POSITIVE_TEXT, positiveText)
    }
}
