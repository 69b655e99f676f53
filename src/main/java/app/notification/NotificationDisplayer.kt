/*
 * Declares the notification operations keyed by PushNotificationData and by notification id. The
 * operations are building, showing and cancelling single or many notifications, checking whether a
 * channel is enabled, and running a progress notification with its own cancel call.
 */
package app.notification

import androidx.core.app.NotificationCompat

interface NotificationDisplayer {
    fun isChannelEnabled(channelId: String): Boolean
    fun buildNotification(
        pushData: PushNotificationData
    ): NotificationCompat.Builder

    fun show(
        pushData: PushNotificationData
    )

    fun cancelAll(
        notifIds: List<Int>
    )

    fun cancel(
        notifId: Int
    )

    fun showProgress(
        pushData: PushNotificationData,
        progressMax: Int,
        expiredTime: Long,
        setOnlyAlertOnce: Boolean,
        takeUntil: (Int) -> Boolean,
        onComplete: () -> Unit
    )

    fun cancelProgress(
        notifId: Int
    )
}
