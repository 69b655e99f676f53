package app.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import app.notification.NotificationChannel2

/**
 * Обёртка над [NotificationManager] для управления каналами уведомлений.
 */
class NotificationChannelManager(
    private val notificationManager: NotificationManager,
    private val context: Context,
) {

    /** Создаёт одиночный канал по спецификации. Используется внутри [createChannels]. */
    private fun NotificationChannel2.createChannel(): NotificationChannel = NotificationChannel(
        id,
        context.getString(titleResId),
        importance
    ).apply {
        description = context.getString(descriptionResId)
        enableVibration(vibration)
        // Channels are created silent, so isChannelSoundEnabled is false for them and any sound is
        // played by the caller.
        setSound(null, null)
        setShowBadge(showBadge)
    }

    /** Регистрирует список каналов в системе (как в [AndroidPushNotifier.init]). */
    fun createChannels(channels: List<NotificationChannel2>) {
        // Creating a channel whose id already exists only updates its name and description.
        // Importance, sound and user changes stay, so this can run on every start.
        channels.map { it.createChannel() }
            // Создаём все каналы
            .forEach { channel ->
                notificationManager.createNotificationChannel(channel)
            }
    }

    fun getChannel(channelId: String): NotificationChannel? =
        notificationManager.getNotificationChannel(channelId)

    /** Канал не заблокирован (importance != IMPORTANCE_NONE); отсутствующий канал считается разрешённым. */
    fun isChannelNotBlocked(channelId: String): Boolean {
        val channel = getChannel(channelId)
        return !(channel != null && channel.importance == NotificationManager.IMPORTANCE_NONE)
    }

    /** Текущий фильтр прерываний пропускает все уведомления (INTERRUPTION_FILTER_ALL). */
    fun areAllInterruptionsAllowed(): Boolean =
        notificationManager.currentInterruptionFilter ==
            NotificationManager.INTERRUPTION_FILTER_ALL

    /** Канал-источник для звука: если задан sound → true. */
    fun isChannelSoundEnabled(channelId: String): Boolean {
        // A missing channel counts as having no sound, so the caller plays it itself.
        val channel = getChannel(channelId) ?: return false
        return channel.sound != null
    }

    fun isChannelVibrateEnabled(channelId: String): Boolean {
        // A missing channel counts as not vibrating.
        val channel = getChannel(channelId)
        return channel?.shouldVibrate() ?: false
    }
}
