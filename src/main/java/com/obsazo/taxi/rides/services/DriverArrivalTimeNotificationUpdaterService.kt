/*
 * Keeps a foreground notification counting down to the driver's arrival while the tender stays in
 * the driveraccept stage. Each onStartCommand posts a placeholder notification at once. If an
 * arrival time exists, it then starts one stream that ticks each minute, aligned to the arrival
 * time, and pairs each tick with the latest tender to rewrite the text. A separate onCreate
 * subscription, or the end of that stream, stops the service, and stopping may post a final
 * arrival notice.
 */
package com.obsazo.taxi.rides.services

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import app.common.longOrZero
import app.notification.NotificationChannel2
import app.notification.NotificationDisplayer
import app.notification.PushNotificationData
import app.component.AppComponentHolder
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.managers.ClientCityManager
import com.obsazo.taxi.rides.storeddata.ClientWelleVia
import com.obsazo.taxi.rides.ui.client.main.ClientActivity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import features.FeatureToggler
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DriverArrivalTimeNotificationUpdaterService : Service() {

    @Inject
    lateinit var app: MainApplication

    @Inject
    lateinit var masterTender: ClientWelleVia

    @Inject
    lateinit var pushNotificationManager: NotificationDisplayer

    @Inject
    lateinit var cityManager: ClientCityManager

    @Inject
    lateinit var clientHelper: FeatureToggler

    /**
     * A non-null value keeps repeated onStartCommand calls from starting a second update stream.
     */
    private var subscription: Disposable? = null
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        val logger = timber.log.Timber.Forest
        logger.d("DriverArrivalTimeNotificationUpdaterService onCreate")
        // Injection must come first, because showInitialNotification reads app, masterTender and
        // pushNotificationManager.
        AppComponentHolder.instance.appComponent.injectDriverArrivalTimeUpdater(this)
        // Calling startForeground right away meets the time limit Android sets after
        // startForegroundService.
        showInitialNotification()

        disposables.add(
            cityManager.tenderSubject
                .filter(::isNotAccepted)
                .subscribe(
                    {
                        stopUpdates()
                    },
                    { throwable ->
                        logger.d(throwable)
                    }
                )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription?.dispose()
        disposables.dispose()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Repeated because every start request needs startForeground, even when updates are
        // already running.
        showInitialNotification()
        if (masterTender.arrivalTime != null) {
            if (subscription == null) {
                // combineLatest emits only after both sources have emitted, then on each tick or
                // tender change. takeWhile completes the stream, which runs stopUpdates, once the
                // tender is no longer accepted and late.
                subscription = Observable
                    .combineLatest(
                        Observable.interval(
                            millisUntilNextMinute(),
                            TimeUnit.MINUTES.toMillis(1),
                            TimeUnit.MILLISECONDS
                        ),
                        cityManager.tenderSubject
                    ) { _, tender -> tender }
                    .doOnSubscribe { showNotification(NotificationChannel2.ORDER_STATE_CHANNEL) }
                    .takeWhile(::isAcceptedAndLate)
                    .subscribe(
                        { showNotification(NotificationChannel2.ORDER_STATE_UPDATING_CHANNEL) },
                        { timber.log.Timber.e(it) },
                        { stopUpdates() }
                    )
            }
        }
        // After a kill, the system recreates the service and calls this again with a null intent,
        // which this method never reads.
        return START_STICKY
    }

    private fun isAcceptedAndLate(tender: WelleViaData): Boolean {
        return tender.stage == "driveraccept" && tender.isLateArrivalTimeNotExpired()
    }

    private fun isNotAccepted(tender: WelleViaData): Boolean {
        return tender.stage != "driveraccept"
    }

    private fun showNotification(channel: NotificationChannel2) {
        val notif = buildNotification(channel, 654, buildArrivalText())
        // Uses the same foreground id as showInitialNotification, so each call replaces the shown
        // notification.
        ServiceCompat.startForeground(
            this,
            708,
            pushNotificationManager.buildNotification(notif).build(),
            // Foreground service type: special use
            1073741824
        )
    }

    private fun showInitialNotification() {
        val notif = buildNotification(
            NotificationChannel2.ORDER_STATE_CHANNEL,
            654,
            "${app.getString(R.string.driver_arrived_short)} ${app.getString(R.string.minutes_short)}"
        )
        ServiceCompat.startForeground(
            this,
            708,
            pushNotificationManager.buildNotification(notif).build(),
            // Foreground service type: special use
            1073741824
        )
    }

    private fun showArrivalExpiredNotification() {
        val ordersData = masterTender.ordersData
        // The driver wording is used only when order data exists and is not of courier type; every
        // other case gets the courier wording.
        val string = app.getString(
            if (ordersData != null && !ordersData.isCourierType) {
                R.string.driver_arrived_notification
            } else {
                R.string.courier_arrived_notification
            }
        ).replace(
            oldValue = NOTIFICATION_DRIVER_NAME_TAG,
            newValue = masterTender.getDriverName(),
            ignoreCase = false
        )

        // Posted through pushNotificationManager with its own id 655, separate from the
        // countdown's 654.
        val notif = buildNotification(NotificationChannel2.ORDER_STATE_CHANNEL, 655, string)
        pushNotificationManager.show(notif)
    }

    private fun stopUpdates() {
        // 1 removes the foreground notification
        ServiceCompat.stopForeground(this, 1)
        stopSelf()

        // Checked after the foreground notification is removed, so the final notice replaces the
        // countdown.
        if (masterTender.isActualTenderAtDriverAcceptedStageAndLateArrivalTimeExpired()) {
            showArrivalExpiredNotification()
        }
    }

    /**
     * Returns the first delay, so that ticks fall on whole minutes before arrival. With arrival
     * 150,000 ms away it returns 30,000, and later ticks come at 120,000, 60,000 and 0 ms
     * remaining. A past or missing arrival time gives one full minute.
     */
    private fun millisUntilNextMinute(): Long {
        val currentMillis = System.currentTimeMillis()
        val arrivalMillis = masterTender.arrivalTime?.time
        if (arrivalMillis != null) {
            val diffToNext = arrivalMillis - currentMillis
            if (diffToNext > 0) {
                return diffToNext % TimeUnit.MINUTES.toMillis(1)
            }
        }
        return TimeUnit.MINUTES.toMillis(1)
    }

    private fun buildNotification(
        channel: NotificationChannel2,
        notifId: Int,
        message: String,
    ): PushNotificationData {
        val intent = Intent(app, ClientActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Using the notification id as request code gives 654 and 655 separate pending intents.
        val pendingIntent: PendingIntent = PendingIntent
            .getActivity(
                app,
                notifId,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )

        return PushNotificationData.Builder(
            id = notifId,
            title = "${masterTender.getDriverCarName()} ${masterTender.getDriverCarModel()}",
            text = message,
            channel = channel,
        ).setBigText(masterTender.getDriverAvatarMedium())
            .setContentIntent(pendingIntent)
            .setOnlyAlertOnce(false)
            .setAutoCancel(true)
            .build()
    }

    /**
     * Rounds the time left up to whole minutes. For 150,500 ms that is 2 minutes with 30,500 ms
     * over, so it shows 3; 120,400 ms leaves 400 ms, under one second, so it shows 2.
     */
    private fun buildArrivalText(): String {
        val meetingAt = masterTender.arrivalTime?.time.longOrZero()
        val currentMillis = System.currentTimeMillis()
        val msDiff = meetingAt - currentMillis
        var minutes = (msDiff / TimeUnit.MINUTES.toMillis(1)).toInt()
        // Round up when at least a second of the next minute remains
        if ((msDiff % TimeUnit.MINUTES.toMillis(1)).toInt() >= TimeUnit.SECONDS.toMillis(1)) {
            ++minutes
        }

        // Once the arrival time has passed, a driver-is-waiting message replaces the countdown.
        return if (meetingAt > currentMillis) {
            app.getString(R.string.waiting_driver_restored_short)
                .replace(NOTIFICATION_NUMBER_TAG, minutes.toString())
                .replace(NOTIFICATION_MINUTES, app.getString(R.string.minutes_short))
                .replace(NOTIFICATION_DRIVER_NAME_TAG, masterTender.getDriverName())
        } else {
            app.getString(R.string.driver_is_waiting_short)
                .replace(NOTIFICATION_DRIVER_NAME_TAG, masterTender.getDriverName())
        }
    }

    companion object {
        private const val NOTIFICATION_MINUTES = "{time}"
        private const val NOTIFICATION_NUMBER_TAG = "{number}"
        private const val NOTIFICATION_DRIVER_NAME_TAG = "{driver}"

        /**
         * startForegroundService obliges the service to call startForeground promptly, which
         * onCreate and onStartCommand both do.
         */
        fun start(context: Context) {
            ContextCompat.startForegroundService(
                context,
                Intent(context, DriverArrivalTimeNotificationUpdaterService::class.java)
            )
        }
    }
}
