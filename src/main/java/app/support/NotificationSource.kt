package app.support

import com.obsazo.taxi.rides.core.data.data.NotificationData
import io.reactivex.rxjava3.core.Observable as n_2

interface NotificationSource {
    val isActive: Boolean

    fun observeNotifications(): n_2<Int>

    fun dismiss()

    /**
     * Both input and result are nullable; callers must handle null.
     */
    fun parseNotification(data: String?): NotificationData?
}
