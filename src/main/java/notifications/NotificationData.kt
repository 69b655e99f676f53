package notifications

import android.app.PendingIntent
import app.notification.NotificationChannel2

/**
 * A notification as the voice calls describe it: the channel it goes to, its id, texts and the
 * caller's avatar, what a tap opens and the buttons it carries. PushNotificationManager turns it
 * into the app's PushNotificationData.
 */
data class NotificationData(
    val channel: NotificationChannel2,
    val id: Int,
    val title: String?,
    val text: String?,
    val iconUrl: String? = null,
    val contentIntent: PendingIntent? = null,
    val isOngoing: Boolean = false,
    val actions: List<Action> = emptyList(),
    val mainAction: MainAction? = null,
) {

    /** A button of the notification: its icon, its label and what it fires. */
    data class Action(
        val icon: Int,
        val title: String,
        val action: PendingIntent?,
    )

    /** What a tap on the notification itself fires, and whether the tap removes it. */
    data class MainAction(
        val action: PendingIntent?,
        val dismissOnClick: Boolean,
    )
}
