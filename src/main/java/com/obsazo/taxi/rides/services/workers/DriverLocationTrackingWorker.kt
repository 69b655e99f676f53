/*
 * Keeps driver location tracking running as a foreground coroutine worker until the presenter
 * reports that it is finished. startTracking and stopTrackingWork enqueue under the same unique
 * name with REPLACE, so each new request cancels the running worker. Each run registers itself as
 * activeWorker, injects itself from the shared component, attaches as the TrackingPresenter's
 * view, hands the action and purpose to the presenter, then suspends until finish() is called.
 * Teardown is guarded by the companion lock and an identity check, so a cancelled older worker
 * cannot tear down a newer one. isTracking reports the static flag.
 */
package com.obsazo.taxi.rides.services.workers

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.ui.driver.main.DriverActivity
import app.common.emptyString
import app.component.AppComponentHolder
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import app.notification.NotificationChannel2
import app.notification.NotificationDisplayer
import app.notification.PushNotificationData
import app.ride.text.TrackingPresenter
import app.ride.text.TrackingView

/**
 * Tracking worker
 */
class DriverLocationTrackingWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    private val pushNotificationManager: NotificationDisplayer
) : CoroutineWorker(context, workerParams), TrackingView {

    @Inject
    lateinit var presenter: TrackingPresenter

    @Inject
    lateinit var app: MainApplication

    /**
     * Completed by finish(); doWork awaits it, which keeps this worker, and its foreground
     * notification, alive until then.
     */
    private val completableJob = CompletableDeferred<Unit>()

    /**
     * Only while this worker is still the active one, resets the static flag and tears down the
     * presenter and the shared component.
     */
    private fun stopTracking() {
        // Uses the same lock as the registration in doWork, so this check-and-clear cannot
        // interleave with a newer worker taking over.
        synchronized(Companion) {
            if (activeWorker === this) {
                tracking = false
                activeWorker = null
                presenter.stop()
                presenter.onDestroy()
                // clear shared component
                AppComponentHolder.clearSharedComponent()
            }
        }
    }

    private fun buildForegroundNotification(title: String, message: String): Notification {
        val intent = Intent(context, DriverActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // The tap target reopens DriverActivity with FLAG_ACTIVITY_CLEAR_TOP, dropping any
        // activities above an existing instance.
        val pendingIntent = PendingIntent
            .getActivity(context, 709, intent, PendingIntent.FLAG_UPDATE_CURRENT
                    or PendingIntent.FLAG_IMMUTABLE)

        return pushNotificationManager
            .buildNotification(
                PushNotificationData.Builder(
                    id = 709,
                    title = title,
                    text = message,
                    channel = NotificationChannel2.SN_CHANNEL
                )
                    .setContentIntent(pendingIntent)
                    .setOnlyAlertOnce(false)
                    .setAutoCancel(true)
                    .build()
            )
            .build()
    }

    // Moves the worker to the foreground with the startup message
    private suspend fun showStartupNotification() {
        val title = context.resources.getString(R.string.tracking_foreground_start_msg)
        showDialog(title, String.emptyString())
    }

    // region TrackingView

    override fun showMessage(title: String, msg: String) {
        // do nothing
    }

    /**
     * The presenter calls this to put the worker in the foreground or to update it. Each call
     * builds a fresh notification and passes it to setForeground under the same foreground id with
     * the location service type.
     */
    override suspend fun showDialog(title: String, msg: String) {
        val foregroundInfo = ForegroundInfo(
            707,
            buildForegroundNotification(title, msg),
            ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
        )

        setForeground(foregroundInfo)
    }

    override fun finish() {
        // complete only takes effect once; later calls return false and change nothing, so a
        // repeated finish is harmless.
        completableJob.complete(Unit)
    }

    // endregion TrackingView

    override suspend fun doWork(): Result {
        // pass dependencies
        synchronized(Companion) {
            // Registering first means an older worker that REPLACE is cancelling now fails its
            // activeWorker check and skips teardown.
            activeWorker = this
            AppComponentHolder.getSharedComponent()
                .injectWorker(this)
        }

        val result = try {
            // get action from input
            val action: String? = inputData.getString("ARG_ACTION")
            val purpose: String? = inputData.getString("ARG_PURPOSE")

            // setup
            presenter.attachView(this)
            // first notification
            runCatching { showStartupNotification() }
            // handle action
            presenter.handleAction(action, purpose)

            // Set only after handleAction returns; if it throws, the catch below runs teardown
            // instead.
            tracking = true

            // If a REPLACE request cancels this work, await throws CancellationException. The
            // catch then rethrows it, tearing down first only if no newer worker has taken over.
            completableJob.await()

            Result.success()
        } catch (error: Throwable) { // stop tracking in case of error
            stopTracking()
            // propagate error
            throw error
        }
        // Normal path after finish(): teardown runs before success is returned.
        stopTracking()
        return result
    }

    companion object {
        /**
         * Volatile because isTracking reads it without taking the companion lock.
         */
        @Volatile
        private var tracking = false

        /**
         * Read and written only inside synchronized(Companion) blocks, which is what makes the
         * identity check in stopTracking reliable.
         */
        private var activeWorker: DriverLocationTrackingWorker? = null

        fun isTracking(): Boolean {
            return tracking
        }

        fun startTracking(context: Context, purpose: String) {
            val data: Data = workDataOf(
                "ARG_ACTION" to "startforeground",
                "ARG_PURPOSE" to purpose
            )
            val workRequest = OneTimeWorkRequest.Builder(DriverLocationTrackingWorker::class.java)
                .setInputData(data)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build()

            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    "driver_location_tracking_work", ExistingWorkPolicy.REPLACE, workRequest
                )
        }

        /**
         * Also goes through REPLACE: the running tracker is cancelled, and a new worker starts
         * that passes "stopforeground" to the presenter.
         */
        fun stopTrackingWork(context: Context, purpose: String) {
            val data: Data = workDataOf(
                "ARG_ACTION" to "stopforeground",
                "ARG_PURPOSE" to purpose
            )
            val workRequest = OneTimeWorkRequest.Builder(DriverLocationTrackingWorker::class.java)
                .setInputData(data)
                .build()

            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    "driver_location_tracking_work", ExistingWorkPolicy.REPLACE, workRequest
                )
        }
    }
}
