package app.notification

import android.app.NotificationManager
import com.obsazo.taxi.rides.R

/**
 * The app's notification channels: [AndroidPushNotifier] registers every value at start, and each
 * [PushNotificationData] names the channel it is posted to by [id].
 */
enum class NotificationChannel2(
    val id: String,
    val titleResId: Int,
    val descriptionResId: Int,
    val importance: Int,
    val vibration: Boolean,
    val showBadge: Boolean
) {
    GLOBAL_CHANNEL(
        "global_channel",
        R.string.app2_channel_global_title,
        R.string.app2_channel_global_description,
        NotificationManager.IMPORTANCE_HIGH,
        true,
        true
    ),
    ORDER_STATE_CHANNEL(
        "order_state_channel",
        R.string.app2_channel_order_state_title,
        R.string.app2_channel_order_state_description,
        NotificationManager.IMPORTANCE_HIGH,
        true,
        true
    ),

    /** Silent channel for re-posting an order-state notification while it only updates. */
    ORDER_STATE_UPDATING_CHANNEL(
        "order_state_updating_channel",
        R.string.app2_channel_order_state_updating_title,
        R.string.app2_channel_order_state_updating_description,
        NotificationManager.IMPORTANCE_LOW,
        false,
        false
    ),

    /** Ongoing notification of the driver's location tracking. */
    SN_CHANNEL(
        "sn_channel",
        R.string.app2_channel_sn_title,
        R.string.app2_channel_sn_description,
        NotificationManager.IMPORTANCE_LOW,
        false,
        false
    ),
    INCOMING_CALLS_CHANNEL(
        "incoming_calls_channel",
        R.string.app2_channel_incoming_calls_title,
        R.string.app2_channel_incoming_calls_description,
        NotificationManager.IMPORTANCE_HIGH,
        true,
        false
    ),
    OTHER_NOTIFICATIONS_CHANNEL(
        "other_notifications_channel",
        R.string.app2_channel_other_title,
        R.string.app2_channel_other_description,
        NotificationManager.IMPORTANCE_DEFAULT,
        false,
        true
    );

    fun channelId(): String = id
}
