package notifications

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.notification.NotificationDisplayer
import app.notification.PushNotificationData

/**
 * Shows, builds and cancels the voice calls' notifications through the app's NotificationDisplayer,
 * which owns the channels and the notification icon. The caller's avatar (iconUrl) is not drawn:
 * the displayer's notifications carry no large icon from a URL.
 */
class PushNotificationManager(
    private val context: Context,
    private val notificationDisplayer: NotificationDisplayer,
) {

    /** False when the user has switched off all of the app's notifications. */
    fun areNotificationsEnabled(): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun isChannelEnabled(channelId: String): Boolean =
        notificationDisplayer.isChannelEnabled(channelId)

    /** The calls' notifications have no subtitle, so they are posted untagged, as cancelProgress removes them (cancel only ends progress timers). */
    fun cancelNotification(id: Int) {
        notificationDisplayer.cancelProgress(id)
    }

    /** A builder for the notification, for callers that post it themselves (a foreground service). */
    fun getNotificationBuilder(data: NotificationData): NotificationCompat.Builder =
        notificationDisplayer.buildNotification(toPushNotificationData(data))

    fun showNotification(data: NotificationData) {
        notificationDisplayer.show(toPushNotificationData(data))
    }

    /**
     * A tap fires the main action when there is one, else the content intent; the main action
     * decides whether the tap removes the notification.
     */
    private fun toPushNotificationData(data: NotificationData): PushNotificationData {
        val builder = PushNotificationData.Builder(data.id, data.title, data.text, data.channel)
            .setContentIntent(data.mainAction?.action ?: data.contentIntent)
            .setAutoCancel(data.mainAction?.dismissOnClick ?: false)
            .setOngoing(data.isOngoing)
        data.actions.forEach { action ->
            builder.addAction(PushNotificationData.Action(action.icon, action.title, action.action))
        }
        return builder.build()
    }
}
