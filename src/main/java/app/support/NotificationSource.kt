/*
 * Declares a notification source with an active flag, an Int stream, dismissal, and parsing into
 * NotificationData.
 */
package app.support

import com.obsazo.taxi.rides.core.data.data.NotificationData
import io.reactivex.rxjava3.core.Observable

interface NotificationSource {
    val isActive: Boolean

    fun observeNotifications(): Observable<Int>

    fun dismiss()

    fun parseNotification(data: String?): NotificationData?
}
