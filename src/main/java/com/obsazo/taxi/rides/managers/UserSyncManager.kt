/*
 * Handles "sync" actions for driver and client modes by passing the action's JSON payload to
 * UserProfileStore.updateFromJson. It never claims an action: both handler methods return false,
 * and malformed JSON is only logged.
 */
package com.obsazo.taxi.rides.managers

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.actions.ActionHandler
import app.actions.ActionRouter
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.stream_api.entity.ActionData
import org.json.JSONException
import org.json.JSONObject
import logging.Logger as Logger2

class UserSyncManager(
    private val user: UserProfileStore,
    actionManager: ActionRouter
) : ActionHandler {

    init {
        actionManager.registerHandler("driver", "any", "sync", this)
        actionManager.registerHandler("client", "any", "sync", this)
    }

    override fun handleActionId(actionId: Long?) {
        // do nothing
    }

    override fun handleJsonAction(data: ActionData, json: JSONObject): Boolean {
        if (data == null || data.name != "sync") {
            return false
        }

        try {
            // A null payload is skipped. A payload that does not parse as a JSON object is logged
            // and leaves the profile unchanged.
            data.data?.let {
                val jsonObject = JSONObject(it)
                user.updateFromJson(jsonObject)
            }
        } catch (e: JSONException) {
            Logger2.d(e)
        }

        return false
    }

    override fun handleActivityAction(data: ActionData, activity: AppCompatActivity, intent: Intent?): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
