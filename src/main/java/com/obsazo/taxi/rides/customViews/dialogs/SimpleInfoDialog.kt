/*
 * Shows an info dialog built from a JSON "info" argument. The primary button routes its URL to one
 * of several places: a restarted main screen, a web view screen, a mail app, or the host's own web
 * view redirect. An optional JSON "actionData" argument is parsed in releaseResources and reported
 * to ActionRouter. The parsed info is stored in onCreateDialog and read by onClick and its
 * helpers, so they depend on the dialog having been created first.
 */
package com.obsazo.taxi.rides.customViews.dialogs

import app.actions.ActionRouter
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.network_api.entity.SimpleInfoDialogData
import com.obsazo.taxi.rides.core.stream_api.entity.ActionData
import com.obsazo.taxi.rides.fragments.AbstractionDialogFragment
import com.obsazo.taxi.rides.ui.client.main.ClientActivity
import com.obsazo.taxi.rides.ui.driver.main.DriverActivity
import com.obsazo.taxi.rides.ui.webview.WebViewUrlActivity
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.common.createDialog
import app.component.AppComponentHolder
import app.command.LorvoVioPageView
import javax.inject.Inject
import timber.log.Timber

class SimpleInfoDialog : AbstractionDialogFragment(), DialogInterface.OnClickListener {
    @Inject
    lateinit var app: MainApplication

    @Inject
    lateinit var user: UserProfileStore

    @Inject
    lateinit var actionManager: ActionRouter

    @Inject
    lateinit var gson: Gson

    /**
     * Assigned through loadInfo in onCreateDialog; after that its title is never null or empty.
     */
    private lateinit var info: SimpleInfoDialogData

    override fun initialize() {
        AppComponentHolder.instance.appComponent.injectSimpleInfoDialog(this)
    }

    override fun releaseResources() {
        // A missing argument means no action is reported; malformed JSON is logged and skipped.
        val actionDataStr = arguments?.getString("actionData")
        if (actionDataStr != null) {
            val actionData = parseActionData(actionDataStr)
            if (actionData != null) {
                actionManager.onActionStarted(actionData)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        info = loadInfo()

        // getActionLabel supplies the secondary button text, with OK as the default, while the
        // primary button text may be null.
        return requireActivity().createDialog(
            info.title,
            info.text,
            getActionLabel(info),
            this,
            info.primaryButton?.text,
            this,
            canBackKeyPressed = false)
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                // Without a primary URL, the button only dismisses. Otherwise the first match
                // wins: a non-empty module routes the URL, then the confirm argument opens the web
                // view screen, then a mailto prefix opens the mail app, and anything else goes to
                // the host's web view redirect. For example, a URL starting with mailto, with
                // module "" and confirm false, reaches openMailApp.
                val url = info.primaryButton?.url
                if (url != null) {
                    val moduleName = info.primaryButton?.module
                    if (moduleName != null && moduleName.isNotEmpty())
                        routeUrl(url, moduleName)
                    else if (isConfirmRequired())
                        openWebViewActivity(url, info.title!!)
                    else if (isMailto())
                        openMailApp()
                    else
                        openWebPage(url, info.primaryButton?.text!!)
                }
                dialog.dismiss()
            }

            DialogInterface.BUTTON_NEGATIVE -> {
                dialog.dismiss()
            }
        }
    }

    private fun loadInfo() : SimpleInfoDialogData {
        // With no "info" argument, a default object holding the server error text is used. A null
        // or empty title from either path is replaced by the generic dialog title.
        var data = if (arguments?.containsKey("info") == true)
            gson.fromJson(arguments?.getString("info"), SimpleInfoDialogData::class.java)!!
        else
            SimpleInfoDialogData(getString(R.string.dialog_msg_server_error))

        if (data.title.isNullOrEmpty())
            data.title = getString(R.string.dialog_title)

        return data
    }

    private fun getActionLabel(info: SimpleInfoDialogData) : String {
        return info.secondaryButton?.text ?: app.getString(R.string.dialog_button_ok)
    }

    private fun parseActionData(actionData: String) : ActionData? {
        return try {
            gson.fromJson(actionData, ActionData::class.java)
        } catch (ex: JsonSyntaxException) {
            Timber.e(ex)
            null
        }
    }

    private fun isConfirmRequired() : Boolean {
        return arguments?.getBoolean("confirm") ?: false
    }

    private fun isMailto() : Boolean {
        val pref = "mailto"
        // Case-sensitive prefix check; returns false when the button or its URL is null.
        return info.primaryButton?.url?.startsWith(pref) ?: false
    }

    private fun routeUrl(url: String, module: String) {
        // Only an explicit true sends the URL to the cabinet tab in place; false or null restarts
        // the main screen instead.
        if (info.dismissable == true)
            sendUrlToCabinet(url)
        else
            openMainActivity(module, url)
    }

    private fun sendUrlToCabinet(url: String) {
        val activity = hostActivity?: return
        // If no fragment implements LorvoVioPageView, the url is silently dropped.
        val fragments = activity.supportFragmentManager.fragments?: return
        fragments.filterIsInstance<LorvoVioPageView>()
            .firstOrNull()
            ?.openWebTab("cabinet", url)
    }

    private fun openMainActivity(moduleName: String, url: String) {
        val intent = Intent()
        // Profile mode 1 selects DriverActivity; every other value selects ClientActivity.
        if (user.getProfileMode() != 1)
            intent.setClass(app, ClientActivity::class.java)
        else
            intent.setClass(app, DriverActivity::class.java)
        // NEW_TASK is required because the intent is started from the application context, not
        // from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("mainState", moduleName)
        intent.putExtra("redirect_url", url)
        app.startActivity(intent)
    }

    private fun openMailApp() {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse(info.primaryButton?.url)

        try {
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
                // Shown when no installed app handles ACTION_SENDTO for the mailto URI.
                hostActivity?.showToastOnUi( getString(R.string.txt_no_app_found))
        }
    }

    private fun openWebPage(url: String, text: String) {
        // Does nothing if the fragment is no longer attached to a host activity.
        val activity = hostActivity
        if (activity != null) {
            activity.onWebViewRedirect(url, text)
        }
    }

    private fun openWebViewActivity(url: String, title: String) {
        val intent = Intent()
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        // Both setting the target class and starting the activity depend on hostActivity being
        // present.
        hostActivity?.let{ intent.setClass(it, WebViewUrlActivity::class.java) }
        hostActivity?.startActivity(intent)
    }
}
