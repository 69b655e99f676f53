/*
 * Handles a driver cancelling the client's current order. For a matching order id it stores the
 * tender, alerts the user and cancels the progress notification with id 655. With no current
 * activity the alert is a notification with id 651, and tapping it reopens ClientActivity.
 * Otherwise only the cancel sound plays, without vibration. The notification body depends on
 * whether the order status was "process".
 */
package app.tender.states

import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.app.PendingIntent.getActivity
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import app.component.AppComponentHolder
import app.notification.NotificationChannel2
import app.notification.PushNotificationData
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.stream_api.entity.ActionData
import com.obsazo.taxi.rides.ui.client.main.ClientActivity
import feedback.vibration.SoundAlias

class DriverCancelledHandler : TenderHandler() {
    init {
        AppComponentHolder.appComponent.injectClientCityDriverCancelHandler(this)
    }

    /**
     * Status "process" (any case) gives the driver name, a space and
     * code_notify_driver_cancelled_process. With no name this leaves a leading space. Any other
     * status, including null, gives the code_driver_cancelled_order template with {username}
     * replaced by the name, or by empty.
     */
    private fun buildOrderCancelText(tender: WelleViaData): String {
        var notifyCancelText = tender.driverData?.userName ?: ""
        if ("process".equals(tender.ordersData?.status, ignoreCase = true)) {
            notifyCancelText += " " + app.getString(R.string.code_notify_driver_cancelled_process)
        } else {
            notifyCancelText =
                    app
                            .getString(R.string.code_driver_cancelled_order)
                            .replace("{username}", notifyCancelText, false)
        }
        return notifyCancelText
    }

    private fun showOrderCancelledNotification(tender: WelleViaData) {
        if (app.currentActivity == null) {
            val intentCancelReason = Intent(app, ClientActivity::class.java)
            // With CLEAR_TOP, an existing ClientActivity in the task is brought forward and the
            // activities above it are finished.
            intentCancelReason.flags = FLAG_ACTIVITY_CLEAR_TOP
            val pendingIntentCancel =
                    getActivity(app, 651, intentCancelReason, FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT)
            // The title falls back to code_driver only when the user name is null. An empty name
            // stays as an empty title.
            val bigText = tender.driverData?.userName ?: app.getString(R.string.code_driver)
            val notifyText = buildOrderCancelText(tender)
            val notifyText123Builder =
                    PushNotificationData.Builder(
                                    651,
                                    bigText,
                                    notifyText,
                                    NotificationChannel2.ORDER_STATE_CHANNEL,
                            )
                            .setBigText(tender.driverData?.avatarMedium)
                            .setContentIntent(pendingIntentCancel)
                            .setSoundAlias(SoundAlias.ORDER_CANCELLED_BY_DRIVER)

            pushNotificationManager.show(notifyText123Builder.build())
        } else {
            audioPlayer.playWithoutVibration(SoundAlias.ORDER_CANCELLED_BY_DRIVER)
        }
    }

    override fun handle(tender: WelleViaData, actionData: ActionData): Boolean {
        if (welleVia.getOrderId() != null && welleVia.getOrderId() == tender.getOrderId()) {
            cityManager.setTender(tender)
            showOrderCancelledNotification(tender)
            pushNotificationManager.cancelProgress(655)
        }
        return false
    }
}
