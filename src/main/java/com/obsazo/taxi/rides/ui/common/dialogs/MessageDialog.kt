/*
 * Builds a message dialog from MessageData passed as JSON under the "message" argument, with a
 * configurable positive button and a negative button that only closes. onCreateDialog parses the
 * message and keeps it in a field that onClick and the navigation helpers read later. The positive
 * button leads to one of three places: a main activity with extras, a tab of an attached
 * LorvoVioPageView, or a web redirect through the host activity.
 */
package com.obsazo.taxi.rides.ui.common.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import app.command.LorvoVioPageView
import app.common.createDialog
import app.component.AppComponentHolder
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.data.MessageData
import com.obsazo.taxi.rides.fragments.AbstractionDialogFragment
import com.obsazo.taxi.rides.ui.client.main.ClientActivity
import com.obsazo.taxi.rides.ui.driver.main.DriverActivity
import com.google.gson.Gson

class MessageDialog : AbstractionDialogFragment(), DialogInterface.OnClickListener {
    lateinit var app: MainApplication
    lateinit var user: UserProfileStore
    lateinit var gson: Gson
    /**
     * Null until onCreateDialog runs; loadMessage never returns null, so the field is set from
     * then on.
     */
    private var message: MessageData? = null

    override fun releaseResources() {}

    override fun initialize() {
        AppComponentHolder.appComponent.injectMessageDialog(this)
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            // negative button
            -2 -> dialog.dismiss()
            // positive button
            -1 -> {
                // A non-empty button module wins, then a non-null buttonTab, and only when both
                // are absent does the URL go to the host activity's web redirect. For example, a
                // message with both a module and a buttonTab opens the main activity and ignores
                // the tab.
                if (!message?.button?.module.isNullOrEmpty()) {
                    navigateToMainScreen()
                } else if (message?.buttonTab != null) {
                    selectButtonTab()
                } else {
                    openButtonAction()
                }
                dialog.dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        message = loadMessage()
        return requireActivity().createDialog(
            title = message?.title,
            message = resolveMessageText(message),
            positiveText = message?.button?.text,
            positiveCallback = this,
            negativeText = resolveNegativeButtonText(),
            negativeCallback = this,
            canBackKeyPressed = false
        )
    }

    private fun loadMessage(): MessageData {
        val bundle = arguments
        val result = if (bundle != null && bundle.containsKey("message")) {
            val parsed = gson.fromJson(
                bundle.getString("message"),
                MessageData::class.java
            )
            // Only an empty title is replaced by the default string; a null title is left as it
            // is.
            if (parsed.title?.isEmpty() == true) {
                parsed.title = getString(
                    R.string.message_title
                )
            }
            parsed
        } else {
            MessageData()
        }
        return result
    }

    /**
     * fullText is preferred, and text is used only when fullText is null, not when it is empty.
     */
    private fun resolveMessageText(message: MessageData?): String? =
        message?.fullText ?: message?.text

    private fun resolveNegativeButtonText(): String {
        val text = message?.negativeButtonText
        return if (text.isNullOrBlank()) {
            getString(R.string.dialog_cancel)
        } else {
            text
        }
    }

    private fun navigateToMainScreen() {
        val intent = Intent()
        // The target activity is picked from the stored user's role. The module and button URL
        // travel as the "mainState" and "redirect_url" extras.
        if (user.isDriver()) {
            intent.setClass(app, DriverActivity::class.java)
        } else {
            intent.setClass(app, ClientActivity::class.java)
        }
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
        intent.flags = 335544320
        intent.putExtra("mainState", message?.button?.module)
        intent.putExtra("redirect_url", message?.buttonUrl)
        app.startActivity(intent)
    }

    private fun openButtonAction() {
        // If there is no host activity, nothing happens and the dialog is still dismissed by
        // onClick.
        hostActivity?.onWebViewRedirect(
            message?.buttonUrl,
            message?.buttonText,
            message?.isButtonForced ?: false
        )
    }

    /**
     * The empty-string fallback for the tab is not reached from onClick, which calls this only
     * when buttonTab is non-null.
     */
    private fun selectButtonTab() {
        // Does nothing when no LorvoVioPageView fragment is attached.
        hostActivity?.supportFragmentManager?.fragments
            ?.filterIsInstance<LorvoVioPageView>()
            ?.firstOrNull()
            ?.openWebTab(message?.buttonTab ?: "", message?.buttonUrl)
    }
}
