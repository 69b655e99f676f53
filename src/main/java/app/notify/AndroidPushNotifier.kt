package app.notify

import android.app.NotificationManager
import android.content.Context
import android.os.Handler
import app.notification.NotificationDisplayer
import app.notification.NotificationIconLoader
import app.notification.NotificationResources
import app.notification.PushNotificationData
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import feedback.vibration.SoundVibrator
import app.notification.NotificationChannel2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Android-реализация [NotificationDisplayer] поверх [NotificationManager].
 *
 * Вся специфика каналов и DND вынесена в [NotificationChannelManager].
 * Этот класс отвечает только за оркестрацию: построение, показ, очистку.
 *
 * Управление таймерами идёт через переиспользуемый [scheduledTimers]:
 * при [showProgress] старый таймер (с тем же id) автоматически диспонится.
 * Это устраняет дублирование таймеров при повторном вызове для одного и того же уведомления.
 */
class AndroidPushNotifier(
    private val context: Context,
    private val audioPlayer: SoundVibrator,
    private val notificationResources: NotificationResources,
    private val notificationIconProvider: NotificationIconLoader,
) : NotificationDisplayer {

    private val notificationManager = context.getSystemService(
        Context.NOTIFICATION_SERVICE
    ) as NotificationManager

    private var channelManager = NotificationChannelManager(notificationManager, context)

    /**
     * Активные таймеры по id уведомления.
     * Переиспользуется: при новом [showProgress] с тем же id — старый диспонится автоматически.
     */
    private val scheduledTimers = ConcurrentHashMap<Int, Disposable>()

    /**
     * Handler() binds to the looper of the constructing thread, so this class must be built on a
     * looper thread. cancel runs its disposal there.
     */
    private val handler = Handler()

    private var groupIds = arrayOf(0, 1, 2)

    init {
        // Создаём все каналы при старте.
        channelManager.createChannels(NotificationChannel2.values().toList())
    }

    override fun isChannelEnabled(channelId: String): Boolean =
        channelManager.isChannelNotBlocked(channelId)

    // ---------- Показ простого уведомления ----------

    override fun show(pushData: PushNotificationData) {
        // Filtering first means no sound or vibration fires for a notification that will not be
        // shown.
        if (!canShowNotification(pushData)) return

        applyAlertEffects(pushData)

        val builder = buildNotification(pushData)

        // This is posted with subtitle as the tag. cancel(id) without a tag does not remove it,
        // and the same notifId under different subtitles gives separate notifications.
        notificationManager.notify(pushData.subtitle, pushData.notifId, builder.build())

        notificationIconProvider.loadIcon(
            pushData.subtitle,
            pushData.notifId,
            pushData.bigText,
            builder
        )
    }

    override fun buildNotification(pushData: PushNotificationData): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(
            context,
            pushData.channel.id
        ).setContentTitle(pushData.title)
            .setAutoCancel(pushData.autoCancel)
            .setSmallIcon(notificationResources.resourceId)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setOngoing(pushData.ongoing)

        applyContentStyle(pushData, builder)

        pushData.contentIntent?.let { builder.setContentIntent(it) }
        // Значение читается, но не применяется
        pushData.style
        pushData.actions.forEach {
            builder.addAction(it.icon, it.title, it.intent)
        }

        pushData.deleteIntent?.let { builder.setDeleteIntent(it) }
        return builder
    }

    override fun cancelAll(notifIds: List<Int>) {
        notifIds.forEach {
            cancel(it)
            cancelProgress(it)
        }
    }

    // ---------- Прогресс-уведомление ----------

    override fun cancel(id: Int) {
        // Disposal runs the timer's doOnDispose, which cancels the notification and drops the map
        // entry. An unknown id does nothing.
        handler.post {
            scheduledTimers[id]?.dispose()
        }
    }

    override fun showProgress(
        pushData: PushNotificationData,
        maxProgress: Int,
        durationMillis: Long,
        onlyAlertOnce: Boolean,
        takeUntil: (Int) -> Boolean,
        onComplete: () -> Unit,
    ) {
        if (!canShowNotification(pushData)) return

        applyAlertEffects(pushData)

        // Базовый builder, на который будем накладывать setProgress на каждом тике.
        val builder = buildNotification(pushData)
            .setOnlyAlertOnce(onlyAlertOnce)

        // This must come before the notify and the put below. The old timer's doOnDispose cancels
        // this id's notification and removes this id from the map.
        scheduledTimers[pushData.notifId]?.dispose()

        notificationManager.notify(pushData.notifId, builder.build())

        notificationIconProvider.loadIcon(
            pushData.subtitle,
            pushData.notifId,
            pushData.bigText,
            builder
        )

        // The first tick comes after 1 s, then one every second. durationMillis is an end time in
        // epoch ms, so each value is the remaining time in ms, cut to Int. An end 30 000 ms away
        // gives about 29 000 on the first tick. That value is the progress, so maxProgress must be
        // in ms too. The stream completes once takeUntil returns false, and takeUntil(never) never
        // ends it.
        val timer = Observable.interval(1, 1, TimeUnit.SECONDS).map {
            (durationMillis - System.currentTimeMillis()).toInt()
        }.takeWhile { takeUntil(it) }.takeUntil(Observable.never<Any>())
            .observeOn(AndroidSchedulers.mainThread()).doOnComplete { onComplete() }.doOnDispose {
                // This runs only on dispose, not on completion, so a finished timer leaves its
                // notification and map entry in place.
                notificationManager.cancel(
                    pushData.notifId
                )
                scheduledTimers.remove(pushData.notifId)
            }.subscribe { timeSpent ->
                builder.setProgress(maxProgress, timeSpent, false)
                notificationManager.notify(pushData.notifId, builder.build())
            }
        scheduledTimers[pushData.notifId] = timer
    }

    override fun cancelProgress(id: Int) {
        // Removes only an untagged notification, as posted by showProgress.
        notificationManager.cancel(id)
    }

    // ---------- Внутренние хелперы ----------

    /**
     * Общий входной фильтр перед показом: канал не заблокирован + DND не активен + приложением разрешено.
     */
    private fun canShowNotification(pushData: PushNotificationData): Boolean {
        if (!isChannelEnabled(pushData.channel.id)) return false
        // Any filter other than INTERRUPTION_FILTER_ALL, priority-only included, blocks the
        // notification.
        if (!isInterruptionAllowed()) return false
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return false
        return true
    }

    /**
     * Показ разрешён только при фильтре прерываний INTERRUPTION_FILTER_ALL.
     */
    private fun isInterruptionAllowed(): Boolean =
        channelManager.areAllInterruptionsAllowed()

    /**
     * Применяет звук/вибрацию если канал не уважает их самостоятельно.
     */
    private fun applyAlertEffects(pushData: PushNotificationData) {
        // Sound is played here only when the channel has none, so it is not heard twice.
        if (!channelManager.isChannelSoundEnabled(pushData.channel.id) && pushData.soundAlias != null) {
            audioPlayer.playSoundAlias(pushData.soundAlias)
        }
        if (!channelManager.isChannelVibrateEnabled(pushData.channel.id) && pushData.vibrate) {
            audioPlayer.vibrate(1000L)
        }
    }

    private fun applyContentStyle(pushData: PushNotificationData, builder: NotificationCompat.Builder) {
        // Inbox style leaves the collapsed content text unset. The big-text branch also uses text
        // as the collapsed text.
        if (pushData.lines.isNotEmpty()) {
            val inboxStyle = NotificationCompat.InboxStyle()
            pushData.lines.forEach { inboxStyle.addLine(it) }
            pushData.summaryText?.let { inboxStyle.setSummaryText(it) }
            builder.setStyle(inboxStyle)
        } else {
            val style = NotificationCompat.BigTextStyle()
            style.bigText(pushData.text)
            builder.setStyle(style)
            builder.setContentText(pushData.text)
        }
    }
}
