/*
 * Declares a single operation that loads an icon from a URL for a notification builder identified
 * by tag and id.
 */
package app.notification

import androidx.core.app.NotificationCompat

interface NotificationIconLoader {
    fun loadIcon(
        tag: String?,
        notifId: Int,
        iconUrl: String?,
        notificationBuilder: NotificationCompat.Builder?
    )
}
