/*
 * Receives "showNotification" actions from the ActionRouter, schedules each one for delayed
 * display and stores it through AppContentProvider so that repeats are ignored. The JSON path runs
 * handleJsonAction, then ShowNotificationWorker, then saveNotification. The activity path parses
 * the first "message" entry and, based on its type, shows a dialog, a web view, a web dialog or an
 * info panel. processAction handles pending actions: "url" messages become a system notification,
 * and other messages are filled in and passed back to the router. Construction registers the
 * handler and then removes rows whose showtime is more than a day old.
 */
package com.obsazo.taxi.rides.managers

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.TaskStackBuilder
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.actions.ActionHandler
import app.actions.ActionRouter
import app.notification.NotificationDisplayer
import app.notification.PushNotificationData
import app.prefs.AppPreferences
import app.util.GsonProvider
import app.util2.CursorReader
import app.config3.TimeoutConfig
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.contentprovider.AppContentProvider
import com.obsazo.taxi.rides.core.network_api.entity.SimpleInfoDialogData
import com.obsazo.taxi.rides.core.stream_api.entity.ActionData
import com.obsazo.taxi.rides.customViews.dialogs.SimpleInfoDialog
import com.obsazo.taxi.rides.data.MessageData
import com.obsazo.taxi.rides.feature.infopanel.entity.InfoPanelData
import com.obsazo.taxi.rides.feature.infopanel.entity.components.picture.Data
import com.obsazo.taxi.rides.feature.infopanel.ui.InfoPanel
import com.obsazo.taxi.rides.services.workers.ShowNotificationWorker
import com.obsazo.taxi.rides.storeddata.ClientWelleVia
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import com.obsazo.taxi.rides.ui.client.main.ClientActivity
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import com.obsazo.taxi.rides.ui.common.dialogs.MessageDialog
import com.obsazo.taxi.rides.ui.driver.main.DriverActivity
import com.obsazo.taxi.rides.ui.webdialog.WebViewUrlDialogActivity
import com.obsazo.taxi.rides.ui.webview.WebViewUrlActivity
import com.google.gson.Gson
import feedback.vibration.SoundAlias
import infopanel.serialization.PictureDataSerializer
import logging.Logger as Logger2
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import java.util.Date
import java.util.Random
import org.json.JSONException
import org.json.JSONObject

/**
 * Stores nothing in memory except lastInfoPanelId, which is kept in preferences. All saved actions
 * live in the content provider table behind getShowNotificationActionUri().
 */
class ShowNotificationManager(
    private val app: MainApplication,
    private val pushNotificationManager: NotificationDisplayer,
    private val actionManager: ActionRouter,
    private val gson: Gson,
    private val masterTender: ClientWelleVia,
    private val driverMasterTender: LorvoVioTender,
    private val preferences: AppPreferences
) : ActionHandler {

    /**
     * Registers the same instance three times, under the first-argument values "any", "driver" and
     * "client". The cleanup runs last, so actionManager is already set when handleActionIds is
     * called.
     */
    init {
        actionManager.registerHandler("any", "any", "showNotification", this)
        actionManager.registerHandler("driver", "any", "showNotification", this)
        actionManager.registerHandler("client", "any", "showNotification", this)

        deleteExpiredNotifications()
    }

    /**
     * Intentionally empty, so action ids routed here are ignored.
     */
    override fun handleActionId(actionId: Long?) {
        // do nothing
    }

    /**
     * Always returns false, including after a successful schedule. The only effects are a queued
     * worker and possibly a stored row.
     */
    override fun handleJsonAction(data: ActionData, json: JSONObject): Boolean {
        try {
            if (data == null || data.name != "showNotification") {
                return false
            }

            // Skips duplicates. An id that already has a stored row is never scheduled again. An
            // action with a null id is never treated as a duplicate.
            if (data.id?.let { findActionById(it) } != null) {
                return false
            }

            val gson = GsonProvider.getDeltaGson()
            val jsonArray = json?.getJSONObject("data")?.getJSONArray("message")
            val dataObject = gson.fromJson(jsonArray?.getJSONObject(0).toString(), MessageData::class.java)
            // The delay is the showTime minus the current time, in milliseconds. For example, a
            // showTime 5 minutes ahead gives 300000. With no showTime the delay is 0. The worker
            // receives the full original JSON, not only the message.
            ShowNotificationWorker.scheduleShow(
                app,
                dataObject.showTime?.time?.minus(System.currentTimeMillis()) ?: 0,
                json.toString()
            )
            // Saving happens after scheduling and only when showTime is present. Actions without a
            // showTime are therefore never recorded, and the duplicate check cannot catch them.
            dataObject.showTime?.let { saveNotification(data, it) }
        } catch (e: JSONException) {
            Logger2.d(e)
        } catch (e: Exception) {
            Logger2.d(e)
            // Non-JSON failures are swallowed unless TimeoutConfig is enabled, in which case they
            // are rethrown to the router.
            if (TimeoutConfig.INSTANCE.isEnabled()) {
                throw e
            }
        }

        return false
    }

    /**
     * Returns true when a known message type was handled, even if nothing was shown. A null or
     * unknown type returns false. Only JSONException is caught here, so other parse failures
     * propagate.
     */
    override fun handleActivityAction(data: ActionData, activity: AppCompatActivity, intent: Intent?): Boolean {
        try {
            val messageData = GsonProvider.getDeltaGson()
                .fromJson(
                    data?.data?.let {
                        JSONObject(it).getJSONArray("message").getJSONObject(0).toString()
                    }, MessageData::class.java
                )
            val type = messageData.type
            if (type != null) {
                when (type) {
                    "dialog" -> {
                        // While the client tender reports a non-empty stage, dialogs aimed at a
                        // DriverActivity are consumed without being shown and without
                        // onActionStarted.
                        if (masterTender.getStage().isNotEmpty() && activity is DriverActivity) {
                            return true
                        }

                        data?.let {
                            actionManager.onActionStarted(it)
                        }

                        // The dialog receives the whole MessageData, re-serialized with the
                        // injected gson rather than the delta Gson used for parsing.
                        val messageDialog = MessageDialog().apply {
                            arguments = bundleOf(
                                "message" to this@ShowNotificationManager.gson.toJson(messageData)
                            )
                        }

                        (activity as? AbstractionAppCompatActivity)?.showDialog(messageDialog, "messageDialog", false)

                        return true
                    }
                    "webview" -> {
                        val confirmDialog = messageData.confirmDialog
                        // When a confirmDialog is present, the URL is offered through a
                        // non-cancelable confirmation dialog instead of being opened directly. The
                        // actionData is passed along so the dialog can report back.
                        if (confirmDialog != null) {
                            val simpleInfoDialog = SimpleInfoDialog()
                            simpleInfoDialog.isCancelable = false
                            val simpleInfo = SimpleInfoDialogData(
                                messageData.fullText,
                                messageData.title,
                                confirmDialog.accept,
                                messageData.url,
                                confirmDialog.decline
                            )
                            simpleInfoDialog.arguments = Bundle().apply {
                                putBoolean("confirm", true)
                                putString("info", gson.toJson(simpleInfo))
                                putString("actionData", gson.toJson(data))
                            }
                            activity?.supportFragmentManager?.apply { simpleInfoDialog.show(this, "simpleInfoDialog") }

                            return true
                        }

                        val webViewIntent = Intent()
                        webViewIntent.putExtra("actionData", gson.toJson(data))
                        webViewIntent.putExtra("url", messageData.url)
                        webViewIntent.putExtra("title", messageData.title)

                        activity?.let { webViewIntent.setClass(it, WebViewUrlActivity::class.java) }
                        activity?.startActivity(webViewIntent)

                        return true
                    }
                    "webdialog" -> {
                        val webDialogIntent = Intent()
                        webDialogIntent.putExtra("actionData", gson.toJson(data))
                        webDialogIntent.putExtra("url", messageData.url)

                        activity?.let { webDialogIntent.setClass(it, WebViewUrlDialogActivity::class.java) }
                        activity?.startActivity(webDialogIntent)

                        return true
                    }
                    "bottomSheet" -> {
                        // This is a lenient kotlinx decoder with a polymorphic block for Data. It
                        // reads only the nested "data" object of the first message.
                        val decoder = Json {
                            serializersModule = SerializersModule {
                                polymorphic(Data::class) {
                                    PictureDataSerializer
                                }
                            }
                            isLenient = true
                        }

                        val jsonData = data?.data
                            ?.let { JSONObject(it).getJSONArray("message").getJSONObject(0).getJSONObject("data").toString() }

                            ?.let {
                                decoder.decodeFromString<InfoPanelData>(it)
                            }

                        // If decoding yields null, or there is no activity, nothing is shown, but
                        // true is still returned.
                        if (activity != null && jsonData != null) {
                            val manager = activity.supportFragmentManager

                            val stage = masterTender.getStage()

                            // During the "clientcancel" and "driveraccept" stages the panel
                            // appears only on ClientActivity. In every other stage it appears on
                            // any activity.
                            if (stage == "clientcancel" || stage == "driveraccept") {
                                if (activity is ClientActivity) {
                                    actionManager.onActionStarted(data)
                                    showInfoPanel(data, jsonData, manager)
                                }
                            } else {
                                actionManager.onActionStarted(data)
                                showInfoPanel(data, jsonData, manager)
                            }
                        }

                        return true
                    }
                }
            }
        } catch (e: JSONException) {
            Logger2.d(e)
        }

        return false
    }

    /**
     * Maps ActionData onto table columns, with showtime stored as epoch milliseconds. Nullable
     * fields are written only when set, so absent values stay at the column default.
     */
    fun saveNotification(actionData: ActionData, showTime: Date) {
        val cv = ContentValues()
        cv.put("_id", actionData.id)
        cv.put("name", actionData.name)
        cv.put("mode", actionData.mode)
        cv.put("module", actionData.module)
        actionData.actual?.let { cv.put("actual", it.time) }
        cv.put("showtime", showTime.time)
        actionData.data?.let { cv.put("payload", it) }
        cv.put("notifId", actionData.notifId)
        actionData.notifTitle?.let { cv.put("title", it) }
        actionData.notifText?.let { cv.put("text", it) }
        actionData.notifFullText?.let { cv.put("fulltext", it) }
        actionData.notifIconUrl?.let { cv.put("icon_url", it) }
        cv.put("shown", actionData.isShown)
        app.contentResolver.insert(AppContentProvider.getShowNotificationActionUri(), cv)
    }

    /**
     * Returns the first row matching the id, or null when there is none. The cursor is closed on
     * both branches.
     */
    fun findActionById(id: Long): ActionData? {
        var actionData: ActionData? = null
        val projection = arrayOf(
            "_id", "name", "mode", "module", "actual",
            "showtime", "payload", "notifId", "title", "text",
            "fulltext", "icon_url", "shown"
        )

        val selection = "_id = ? "
        val selectionArgs = arrayOf(id.toString())

        val cursor = app.contentResolver.query(
            AppContentProvider.getShowNotificationActionUri(), projection,
            selection, selectionArgs, null
        )

        if (cursor != null && cursor.moveToFirst()) {
            actionData = cursorToActionData(cursor)
            cursor.close()
        } else {
            cursor?.close()
        }

        return actionData
    }

    /**
     * Collects the ids of rows whose showtime is more than 24 hours old. The threshold is now
     * minus 86400000 ms.
     */
    private fun getExpiredIds(): ArrayList<Long> {
        val list = arrayListOf<Long>()
        val projection = arrayOf("_id")
        val selection = "showtime < ? "
        val ts = System.currentTimeMillis() - 24 * 60 * 60 * 1000
        val selectionArgs = arrayOf(ts.toString())
        val cursor = app.contentResolver.query(
            AppContentProvider.getShowNotificationActionUri(), projection,
            selection, selectionArgs, null
        )
        if (cursor != null && cursor.moveToFirst()) {
            do {
                list.add(CursorReader.getLong(cursor, "_id"))
            } while (cursor.moveToNext())
            cursor.close()
        } else {
            cursor?.close()
        }
        return list
    }

    private fun cursorToActionData(cursor: Cursor): ActionData {
        val actionData = ActionData()
        actionData.id = CursorReader.getLong(cursor, "_id")
        actionData.name = CursorReader.getString(cursor, "name")
        actionData.mode = CursorReader.getString(cursor, "mode")
        actionData.module = CursorReader.getString(cursor, "module")
        actionData.actual = CursorReader.getDate(cursor, "actual")
        // notifId and shown are read only if the cursor has those columns; otherwise ActionData
        // keeps its own defaults.
        val notifIdIdx = cursor.getColumnIndex("notifId")
        if (notifIdIdx >= 0) {
            actionData.notifId = CursorReader.getInt(cursor, "notifId")
        }
        actionData.data = CursorReader.getString(cursor, "payload")
        actionData.notifTitle = CursorReader.getString(cursor, "title")
        actionData.notifText = CursorReader.getString(cursor, "text")
        actionData.notifFullText = CursorReader.getString(cursor, "fulltext")
        actionData.notifIconUrl = CursorReader.getString(cursor, "icon_url")
        val shownIdx = cursor.getColumnIndex("shown")
        if (shownIdx >= 0) {
            actionData.isShown = CursorReader.getBoolean(cursor, "shown")
        }
        return actionData
    }

    /**
     * Uses the actual date, not showtime. A null actual counts as pending. For example, actual =
     * now + 1000 ms is pending, while actual = now - 1 ms is not.
     */
    private fun isPending(data: ActionData): Boolean {
        val showTime = data.actual
        return !(showTime != null && showTime.time <= System.currentTimeMillis())
    }

    /**
     * The expired ids are handed to the router before the rows are deleted. The delete recomputes
     * its own one-day threshold. Any failure is only logged.
     */
    private fun deleteExpiredNotifications() {
        try {
            val expiredIds = getExpiredIds()
            actionManager.handleActionIds(expiredIds)
            val selection = "showtime < ? "
            val ts: Any = System.currentTimeMillis() - 24 * 60 * 60 * 1000
            val selectionArgs = arrayOf(ts.toString())
            app.contentResolver.delete(
                AppContentProvider.getShowNotificationActionUri(), selection,
                selectionArgs
            )
        } catch (e: Exception) {
            Logger2.d(e)
        }
    }

    /**
     * The actionManager parameter, not the field, receives onActionFinished. Actions that are not
     * pending are ignored.
     */
    fun processAction(actionData: ActionData, actionManager: ActionRouter) {
        if (isPending(actionData)) {
            try {
                val messageData = GsonProvider.getDeltaGson()
                    .fromJson(
                        actionData.data?.let {
                            JSONObject(it).getJSONArray("message").getJSONObject(0).toString()
                        },
                        MessageData::class.java
                    )
                // "url" messages open the URL through an ACTION_VIEW intent wrapped in a system
                // notification. All other types are filled into the notif fields and finished.
                if ("url" == messageData.type) {
                    try {
                        val uri = Uri.parse(messageData.url)
                        val browserIntent = Intent(Intent.ACTION_VIEW, uri)

                        showSystemNotification(messageData, browserIntent, false)
                    } catch (e: ActivityNotFoundException) {
                        Logger2.d(e)
                    }
                } else {
                    actionData.notifId = 7
                    actionData.notifTitle = messageData.title
                    actionData.notifTitle1 = messageData.title
                    actionData.notifText = messageData.text
                    actionData.notifFullText = messageData.fullText
                    actionManager.onActionFinished(actionData)
                }
            } catch (e: JSONException) {
                Logger2.d(e)
            }
        }
    }

    /**
     * A null message shows nothing. The request code is a random value from 0 to 999. The tag
     * falls back to "url_notif", and the body falls back from text to fullText.
     */
    private fun showSystemNotification(messageData: MessageData?, pendingIntent: Intent, isService: Boolean) {
        if (messageData != null) {
            val id = Random().nextInt(1000)
            val notifTag = if (!messageData.tag.isNullOrEmpty()) messageData.tag else "url_notif"
            val message = if (!messageData.text.isNullOrEmpty()) messageData.text else messageData.fullText

            // isService selects a broadcast PendingIntent. Otherwise a TaskStackBuilder activity
            // PendingIntent is used. Both are immutable and update an existing match.
            val pi =
                if (isService) PendingIntent.getBroadcast(
                    app, id, pendingIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                else TaskStackBuilder.create(app).run {
                    addNextIntent(pendingIntent)
                    getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                }

            val pushNotificationData = PushNotificationData.Builder(
                78,
                messageData.title,
                message
            )
                .setSubtitle(notifTag)
                .setContentIntent(pi)
                .setSoundAlias(SoundAlias.NOTIFICATION_SOUND)
                .build()

            pushNotificationManager.show(pushNotificationData)
        }
    }

    /**
     * Skips a panel whose id equals the last shown one. The id is recorded before showing, so the
     * panel is not retried if show fails. A null data compares as the string "null".
     */
    private fun showInfoPanel(data: ActionData?, jsonData: InfoPanelData, manager: FragmentManager) {
        val lastId = preferences.lastInfoPanelId

        if (lastId == data?.id.toString()) return

        preferences.lastInfoPanelId = data?.id.toString()

        // The order id comes from the driver tender in "driver" mode and from the client tender
        // otherwise.
        val orderId = if (data?.mode == "driver") driverMasterTender.mainOrderId else masterTender.orderId

        InfoPanel.newInstance(jsonData, orderId = orderId)
            .apply { show(manager, InfoPanel::class.simpleName + jsonData) }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object
}
