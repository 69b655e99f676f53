/*
 * Handles "verification" actions. It reuses ShowNotificationManager for duplicate checks and
 * storage, and ShowNotificationWorker for delayed display. The JSON path schedules and saves the
 * first message only when the id is not yet stored. It always updates the registration steps from
 * the same "data" object. The activity path shows a forced-button MessageDialog for "dialog"
 * messages.
 */
package com.obsazo.taxi.rides.managers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.actions.ActionHandler
import app.actions.ActionRouter
import app.component.AppComponentHolder
import app.ride.ui.Clock
import app.util.GsonProvider
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.stream_api.entity.ActionData
import com.obsazo.taxi.rides.data.MessageData
import com.obsazo.taxi.rides.services.workers.ShowNotificationWorker
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import com.obsazo.taxi.rides.ui.common.dialogs.MessageDialog
import org.json.JSONObject
import logging.Logger as Logger2

class VerificationManager(
    private val context: Context,
    private val user: UserProfileStore,
    private val showNotificationManager: ShowNotificationManager,
    private val actionManager: ActionRouter
) : ActionHandler {

    init {
        actionManager.registerHandler("any", "any", "verification", this)
    }

    override fun handleActionId(actionId: Long?) {
        // do nothing
    }

    /**
     * Always returns false. Every exception is logged and swallowed.
     */
    override fun handleJsonAction(data: ActionData, json: JSONObject): Boolean {
        try {
            if (data == null || data.name != "verification") {
                return false
            }

            val error = json?.optJSONObject("data")

            // Stored entries are not rescheduled, but their steps are still refreshed below.
            val entry = data.id?.let { showNotificationManager.findActionById(it) }
            if (entry == null) {
                parseMessage(error)?.let {
                    // The delay is showTime minus Clock.now(), or 0 when showTime is absent. The
                    // worker receives the whole original JSON.
                    ShowNotificationWorker.scheduleShow(context, it.showTime?.time?.minus(Clock.now())
                            ?: 0L, json.toString())
                    it.showTime?.let { it1 -> showNotificationManager.saveNotification(data, it1) }
                }
            }

            // A missing "data" object or "steps" array passes null to setRegistrationSteps.
            user.setRegistrationSteps(error?.optJSONArray("steps")?.toString())
        } catch (e: Exception) {
            Logger2.d(e)
        }
        return false
    }

    override fun handleActivityAction(data: ActionData, activity: AppCompatActivity, intent: Intent?): Boolean {
        try {
            // The stored payload is parsed from its top level, so "message" must be a root key.
            // Only the "dialog" type is claimed with true.
            data?.data?.let {
                val messageData = parseMessage(JSONObject(it))
                if (messageData != null
                    && "dialog" == messageData.type) {
                    // Forcing the button is applied before serialization, so the dialog receives
                    // the modified message.
                    messageData.button?.isForced = true
                    actionManager.onActionStarted(data)
                    val messageDialog = MessageDialog()
                    AppComponentHolder.appComponent.injectMessageDialog(messageDialog)
                    val args = Bundle()
                    args.putString("message", messageDialog.gson.toJson(messageData))
                    messageDialog.arguments = args
                    (activity as? AbstractionAppCompatActivity)?.showDialog(messageDialog, "messageDialog", false)
                    return true
                }
            }
        } catch (e: Exception) {
            Logger2.d(e)
        }
        return false
    }

    /**
     * Returns null when "message" is missing or empty. Otherwise it parses only the first element.
     */
    private fun parseMessage(json: JSONObject?): MessageData? {
        val messageArray = json?.optJSONArray("message")

        return if (messageArray != null && messageArray.length() > 0) {
            GsonProvider.getDeltaGson().fromJson(messageArray.optJSONObject(0)?.toString(), MessageData::class.java)
        } else {
            null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object
}
