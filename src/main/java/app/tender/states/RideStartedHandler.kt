/*
 * Handles the ride start. Whenever any stored order id exists, it stores the tender, alerts the
 * user and cancels the progress notification with id 652. The background notification reuses id
 * 6514 from DriverArrivedHandler, is ongoing and has only a tap action.
 */
package app.tender.states

import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import app.component.AppComponentHolder
import app.notification.NotificationChannel2
import app.notification.PushNotificationData
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.stream_api.entity.ActionData
import com.obsazo.taxi.rides.ui.client.main.ClientActivity
import feedback.vibration.SoundAlias

class RideStartedHandler : TenderHandler() {
    init {
        AppComponentHolder.appComponent.injectRideStartedHandler(this)
    }

    /**
     * A null current activity shows the notification. Otherwise the arrival sound plays without
     * vibration.
     */
    private fun notifyDriverArrivedIfIdle(tender: WelleViaData) {
        if (app.currentActivity == null) {
            showArrivedNotification(tender)
        } else {
            audioPlayer.playWithoutVibration(SoundAlias.DRIVER_ARRIVED)
        }
    }

    private fun showArrivedNotification(tender: WelleViaData) {
        val activityIntent = Intent(app, ClientActivity::class.java)

        val clickIntent =
                TaskStackBuilder.create(app).run {
                    addNextIntentWithParentStack(activityIntent)
                    getPendingIntent(0, FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT)
                }

        // The title is code_ride_started and the text is code_take_sets_driver, both without
        // placeholders. The sound alias is DRIVER_ARRIVED.
        val notifyBuilder =
                PushNotificationData.Builder(
                                6514,
                                app.getString(R.string.code_ride_started),
                                app.getString(R.string.code_take_sets_driver),
                                NotificationChannel2.ORDER_STATE_CHANNEL,
                        )
                        .setBigText(tender.driverData?.avatarMedium)
                        .setContentIntent(clickIntent)
                        .setSoundAlias(SoundAlias.DRIVER_ARRIVED)
                        .setOngoing(true)

        pushNotificationManager.show(notifyBuilder.build())
    }

    override fun handle(tender: WelleViaData, actionData: ActionData): Boolean {
        // Unlike the other handlers, the event's order id is not compared with the stored one, so
        // any tender is taken while an order is stored.
        if (welleVia.getOrderId() != null) {
            cityManager.setTender(tender)
            notifyDriverArrivedIfIdle(tender)
            pushNotificationManager.cancelProgress(652)
        }
        return false
    }
}
