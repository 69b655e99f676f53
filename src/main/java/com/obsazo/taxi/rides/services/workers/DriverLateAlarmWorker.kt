/*
 * Posts a delayed "contact the client" alert for one order, but only if that order is still
 * waiting in the driver-accept stage when the delay ends. scheduleAlarm stores the order id and
 * notification id as input data on a one-time request with an initial delay. When WorkManager runs
 * it, doWork reads both ids back and asks LorvoVioTender whether the order is the main or the
 * second tender and what stage it is in. Dependencies are injected in init, so they are set before
 * doWork runs.
 */
package com.obsazo.taxi.rides.services.workers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import com.obsazo.taxi.rides.ui.splash.SplashActivity
import app.component.AppComponentHolder
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.notification.NotificationChannel2
import app.notification.NotificationDisplayer
import app.notification.PushNotificationData
import feedback.vibration.SoundAlias

class DriverLateAlarmWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    @Inject
    lateinit var app: MainApplication
    @Inject
    lateinit var pushNotificationManager: NotificationDisplayer
    @Inject
    lateinit var masterTender: LorvoVioTender

    /**
     * Injection runs in the constructor because WorkManager builds the worker itself; without it,
     * the lateinit fields would throw on first use in doWork.
     */
    init {
        AppComponentHolder
            .appComponent
            .injectDriverLateAlarmWorker(this)
    }

    override fun doWork(): Result {
        val orderId: Long = inputData.getLong("arg_order_id", 65135L)
        val notifyId: Int = inputData.getInt("arg_notif_id", 365415)

        // The main-tender branch also needs currentActivity to be null, while the second-tender
        // branch notifies whatever the activity. When neither matches, nothing is shown, but the
        // result is still success, so the job is not retried.
        if (masterTender.isMainTender(orderId) && app.currentActivity == null
            && "driveraccept" == masterTender.getMainTenderStage()
        ) {
            showAlarmNotification(notifyId)
        } else if (masterTender.isSecondTender(orderId)
            && "driveraccept" == masterTender.getSecondTenderStage()
        ) {
            showAlarmNotification(notifyId)
        }
        return Result.success()
    }

    private fun showAlarmNotification(notificationId: Int) {
        val intent = Intent(app, SplashActivity::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every
        // SplashActivity alarm, replacing its contents rather than creating a new one each time.
        val pendingIntent = PendingIntent
            .getActivity(app, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT
                    or PendingIntent.FLAG_IMMUTABLE)

        val notification = PushNotificationData.Builder(
            id = notificationId,
            title = applicationContext.getString(R.string.alert),
            text = applicationContext.getString(R.string.contact_client_later_message),
            channel = NotificationChannel2.ORDER_STATE_CHANNEL
        )
            .setContentIntent(pendingIntent)
            .setSoundAlias(SoundAlias.NOTIFICATION_SOUND)
            .build()
        pushNotificationManager.show(notification)
    }

    companion object {
        fun scheduleAlarm(
            context: Context,
            delayMillis: Long,
            orderId: Long,
            notifyId: Int
        ) {
            val data = Data.Builder()
                .putLong("arg_order_id", orderId)
                .putInt("arg_notif_id", notifyId)
                .build()
            // The request has no unique name, so calling scheduleAlarm twice enqueues two
            // independent jobs, and each one runs its own stage check.
            val workRequest = OneTimeWorkRequest.Builder(DriverLateAlarmWorker::class.java)
                .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                .setInputData(data)
                .build()

            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }
}
