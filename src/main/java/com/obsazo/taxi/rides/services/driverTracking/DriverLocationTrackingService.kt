/*
 * Runs the driver's location tracking as a foreground service, with a TrackingPresenter driving
 * it. Both start and stop send an intent through startForegroundService. Every onStartCommand
 * posts the foreground notification again and then passes the intent's action and purpose to the
 * presenter. The presenter is attached as this view in onCreate, and it can change the
 * notification through showMessage or end the service through finish.
 */
package com.obsazo.taxi.rides.services.driverTracking

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.ui.driver.main.DriverActivity
import app.common.emptyString
import app.component.AppComponentHolder
import javax.inject.Inject
import logging.Logger as Logger2
import app.notification.NotificationChannel2
import app.notification.NotificationDisplayer
import app.notification.PushNotificationData
import app.ride.text.TrackingPresenter
import app.ride.text.TrackingView

class DriverLocationTrackingService : Service(), TrackingView {
    companion object {
        /**
         * This process-wide flag is read by isRunning. It is true from the end of onCreate until
         * the start of onDestroy.
         */
        private var running = false
        fun isRunning(): Boolean {
            return running
        }

        fun start(context: Context, purpose: String) {
            val startIntent = Intent(context, DriverLocationTrackingService::class.java)
            startIntent.action = "startforeground"
            startIntent.putExtra("ARG_PURPOSE", purpose)
            try {
                // If starting throws, the exception is logged with the purpose and swallowed, so
                // the caller gets no failure signal.
                ContextCompat.startForegroundService(context, startIntent)
            } catch (e: Exception) {
                Logger2.e(e, purpose)
            }
        }

        fun stop(context: Context, purpose: String) {
            val stopIntent = Intent(context, DriverLocationTrackingService::class.java)
            stopIntent.action = "stopforeground"
            stopIntent.putExtra("ARG_PURPOSE", purpose)
            try {
                // Stopping also goes through startForegroundService. This means the service may be
                // created just to handle "stopforeground", and the presenter, not this method,
                // decides to end it.
                ContextCompat.startForegroundService(context, stopIntent)
            } catch (e: Exception) {
                Logger2.e(e, purpose)
            }
        }
    }

    lateinit var presenter: TrackingPresenter
        @Inject set
    lateinit var pushNotificationManager: NotificationDisplayer
        @Inject set
    lateinit var app: MainApplication
        @Inject set

    /**
     * The title is the channel description and the body is empty.
     */
    private fun showStartNotification() {
        showMessage(
            getResources().getString(R.string.channel_1_description),
            String.emptyString()
        )
    }

    /**
     * Each call builds a new notification and passes it to startForeground with id 707, so the
     * latest message replaces the current foreground notification. Tapping the notification opens
     * DriverActivity with CLEAR_TOP.
     */
    override fun showMessage(title: String, msg: String) {
        val intent = Intent(app, DriverActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The fixed request code 709 with FLAG_UPDATE_CURRENT makes repeated calls reuse one
        // PendingIntent and update its extras.
        val pendingIntent = PendingIntent.getActivity(
            app,
            709, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val data =
            PushNotificationData.Builder(
                709,
                title,
                msg,
                NotificationChannel2.SN_CHANNEL
            )
                .setContentIntent(pendingIntent)
                .setOnlyAlertOnce(false)
                .setAutoCancel(true)
                .build()
        val notificationChannel = pushNotificationManager.buildNotification(data).build()
        ServiceCompat.startForeground(
            this,
            707,
            notificationChannel,
            ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
        )
    }

    override suspend fun showDialog(title: String, msg: String) {

    }

    override fun finish() {
        // The value 1 is STOP_FOREGROUND_REMOVE, so the notification is removed before the service
        // stops itself.
        ServiceCompat.stopForeground(this, 1)
        stopSelf()
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        // Injection must come first, because showStartNotification reads the lateinit app and
        // pushNotificationManager fields.
        AppComponentHolder.getSharedComponent().injectService(this)
        super.onCreate()
        showStartNotification()
        presenter.attachView(this)
        running = true
    }

    override fun onDestroy() {
        // The flag is cleared first, so isRunning reports false while the presenter is being torn
        // down.
        running = false
        presenter.stop()
        presenter.onDestroy()
        AppComponentHolder.clearSharedComponent()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The notification is posted on every command, including stop commands. This keeps the
        // startForeground call that startForegroundService requires.
        showStartNotification()
        if (intent != null) {
            val action = intent.getAction()
            val purpose = intent.getStringExtra("ARG_PURPOSE")
            presenter.handleAction(action, purpose)
        } else {
            // A null intent carries no action for the presenter, so the service simply ends.
            finish()
        }
        // After the system kills the service, it is not recreated.
        return START_NOT_STICKY
    }
}
