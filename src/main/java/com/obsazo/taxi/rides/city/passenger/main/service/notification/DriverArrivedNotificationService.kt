/*
 * Runs a foreground service that shows a driver-arrived notification and repeats an arrival sound
 * on a fixed schedule. Each start intent carries title, text and URL extras. onStartCommand builds
 * the notification through PushNotificationManager, promotes the service to the foreground and
 * starts the sound timer. The timer plays the sound on its first tick, replays it on later ticks
 * and shuts the service down when the ticks end; ACTION_STOP_FOREGROUND shuts it down at once.
 */
package com.obsazo.taxi.rides.city.passenger.main.service.notification

import io.reactivex.rxjava3.disposables.Disposable
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import com.obsazo.taxi.rides.core.common.mvvm.BaseLifecycleService
import audio.AppAudioPlayer
import audio.AudioEvent
import push.NotificationChannels
import notifications.PushNotificationManager
import push.PushNotificationParams
import injection.ServiceComponent
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class DriverArrivedNotificationService : BaseLifecycleService() {

    private var timerDisposable: Disposable? = null

    @Inject
    lateinit var pushNotificationManager: PushNotificationManager

    @Inject
    lateinit var appAudioPlayer: AppAudioPlayer

    override fun onCreate() {
        // Fills the lateinit manager and player fields, which the notification builder and the
        // sound callbacks read later.
        ServiceComponent
            .getInstance()
            .create(mainService)
            .inject(this)
        super.onCreate()
        isRunning = true
    }

    override fun onDestroy() {
        timerDisposable?.dispose()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        if (intent?.action == ACTION_STOP_FOREGROUND) {
            shutdown()
        } else {

            // Missing extras, or a null intent as a sticky restart can deliver, fall back to empty
            // strings.
            val title = intent?.getStringExtra(ARG_TITLE) ?: ""
            val text = intent?.getStringExtra(ARG_TEXT) ?: ""
            val url = intent?.getStringExtra(ARG_URL) ?: ""

            val notification = buildNotification(title, text, url)
            // A repeated start calls startForeground again with the same id, replacing the shown
            // notification.
            startForeground(NOTIFICATION_ID, notification)
            startRepeatingTimer()
        }

        return START_STICKY
    }

    private fun buildNotification(title: String, text: String, url: String): Notification {
        val notificationId = DRIVER_ARRIVED_NOTIFICATION_ID

        // Tapping the notification opens the URL in whatever activity handles ACTION_VIEW;
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val contentIntent = PendingIntent.getActivity(
            this, 902, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val pushNotification = PushNotificationParams.Builder(
            notificationId = notificationId,
            title = title,
            text = text,
            channel = NotificationChannels.ORDER_STATE_CHANNEL
        )
            .setContentIntent(contentIntent)
            .build()

        return pushNotificationManager
            .createNotificationBuilder(pushNotification)
            .build()
    }

    // Plays the arrival sound on every tick of the timer and stops the service once the ticks run out.
    private fun startRepeatingTimer() {
        // A timer that is still running is left alone, so a repeated start does not restart the
        // sound sequence; one that has finished or been disposed is replaced.
        if (timerDisposable == null || timerDisposable!!.isDisposed) {
            // Ticks come at 0, 5, 10 … 50 seconds, so with take(11) the sound plays 11 times over
            // 50 seconds before doFinally shuts the service down.
            timerDisposable = Observable.interval(0, NOTIFICATION_SOUND_INTERVAL, TimeUnit.MILLISECONDS)
                .take(NOTIFICATION_LOOP_COUNT)
                .observeOn(AndroidSchedulers.from(mainLooper))
                .doFinally { onTimeout(this) }
                .subscribe { repeatArrivedSound(this, it) }
        }
    }

    private fun shutdown() {
        isRunning = false
        // Passing true also removes the notification.
        stopForeground(true)
        stopSelf()
    }

    companion object {
        const val ACTION_STOP_FOREGROUND = "ACTION_STOP_FOREGROUND"
        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_TEXT = "ARG_TEXT"
        const val ARG_URL = "ARG_URL"

        private const val NOTIFICATION_ID = 258101
        private const val DRIVER_ARRIVED_NOTIFICATION_ID = 902
        private const val NOTIFICATION_SOUND_INTERVAL = 5000L
        private const val NOTIFICATION_LOOP_COUNT = 11L

        private var isRunning = false

        private fun onTimeout(context: DriverArrivedNotificationService) {
            context.shutdown()
        }

        private fun repeatArrivedSound(
            context: DriverArrivedNotificationService,
            next: Long
        ) {
            // Tick 0 starts the sound; every later tick replays it.
            if (next == 0L) {
                context.appAudioPlayer.play(AudioEvent.DRIVER_ARRIVED_REPEATING)
            } else {
                context.appAudioPlayer.replay(AudioEvent.DRIVER_ARRIVED_REPEATING)
            }
        }

    }
}
