/*
 * Handles an order timeout while the stored stage is still "forwarding". For a matching order id
 * it saves the event's orders data and reads the repeat-dialog text from the action payload. It
 * shows that text in a notification when no activity is present. Last, it moves the city manager
 * to stage "forwardingtimeout". Parsing also saves a SlotBehaviour on welleVia as a side effect,
 * before the stage changes.
 */
package app.tender.states

import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.app.PendingIntent.getActivity
import android.content.Intent
import app.common.empty
import app.component.AppComponentHolder
import app.notification.NotificationChannel2
import app.notification.PushNotificationData
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.data.data.SlotBehaviour
import com.obsazo.taxi.rides.core.stream_api.entity.ActionData
import com.obsazo.taxi.rides.ui.client.main.ClientActivity
import logging.Logger as Logger2
import org.json.JSONObject

class ForwardingTimeoutHandler : TenderHandler() {

    init {
        AppComponentHolder.appComponent.injectClientCityServerCancelHandler(this)
    }

    /**
     * The payload is read as JSON. When "repeatDialog" is present, its text, description and
     * changePrice are read with fallbacks (current text, empty, false), and a SlotBehaviour is
     * saved. Any exception is logged and the current text is returned. Because text is assigned
     * first, a valid "text" with a non-boolean "changePrice" returns the new text, and no
     * behaviour is saved.
     */
    private fun parseRepeatDialogText(actionData: ActionData): String {
        var text = app.getString(R.string.code_order_repeat_text)
        try {
            actionData
                .data
                ?.let(::JSONObject)
                ?.takeIf{it.has("repeatDialog")}
                ?.getJSONObject("repeatDialog")
                ?.let { dialogJson ->
                    text = dialogJson.takeIf { it.has("text") }?.getString("text") ?: text
                    val changePrice = dialogJson.takeIf { it.has("changePrice") }?.getBoolean("changePrice") ?: false
                    val description = dialogJson.takeIf{ it.has("description") }?.getString("description") ?: String.empty()

                    val behaviour = SlotBehaviour(text ,description, changePrice)
                    welleVia.setSlotSearchBehaviour(behaviour)
                }
        } catch (error: Exception) {
            Logger2.d(error)
        }
        return text
    }

    private fun showForwardingTimeoutNotification(text: String) {
        // Only a null current activity shows anything. With an activity present, neither a
        // notification nor a sound is produced.
        if (app.currentActivity == null) {
            val intent = Intent(app, ClientActivity::class.java)

            // Request code 0 and notification id 10 are fixed, so a repeat timeout reuses both.
            val pendingIntent = getActivity(app, 0, intent, FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT)

            val notifyBuilder =
                    PushNotificationData.Builder(
                                    10,
                                    app.getString(R.string.code_driver),
                                    text,
                                    NotificationChannel2.ORDER_STATE_CHANNEL,
                            )
                            .setContentIntent(pendingIntent)

            pushNotificationManager.show(notifyBuilder.build())
        }
    }

    override fun handle(tender: WelleViaData, actionData: ActionData): Boolean {
        // The ids are compared without a null check, so a null stored id and a null event id count
        // as equal here.
        if (welleVia.getOrderId() == tender.getOrderId() && "forwarding" == welleVia.getStage()) {
            welleVia.edit().setOrdersData(tender.ordersData).apply()
            showForwardingTimeoutNotification(parseRepeatDialogText(actionData))
            cityManager.setStage("forwardingtimeout")
        }
        return false
    }

}
