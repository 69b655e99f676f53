/*
 * Turns city notifications back on through CityNotificationSettings once a delay given in minutes
 * has passed. The work runs on the IO context, and any exception becomes Result.failure, so
 * WorkManager does not retry it.
 */
package com.obsazo.taxi.rides.services.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.obsazo.taxi.rides.storeddata.CityNotificationSettings
import app.coroutines.CoroutineContextProvider
import app.component.AppComponentHolder
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Re-enables city notifications after a delay
 */
class DriverTrackingResumptionToGetSnWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    @Inject
    lateinit var coroutineContextProvider: CoroutineContextProvider
    @Inject
    lateinit var cityNotificationSettings: CityNotificationSettings

    init {
        AppComponentHolder
            .appComponent
            .injectDriverTrackingResumptionWorker(this)
    }

    override suspend fun doWork(): Result {
        return withContext(coroutineContextProvider.ioContext) {
            try {
                cityNotificationSettings.switchCityNotify(true)
                Result.success()
            } catch (error: Throwable) {
                Result.failure()
            }
        }
    }

    companion object {
        fun scheduleResumption(context: Context, delayMinutes: Long) {
            // There is no unique name, so each call adds a separate job; with a delay of 0, the
            // job is eligible to run at once.
            val workRequest = OneTimeWorkRequest.Builder(DriverTrackingResumptionToGetSnWorker::class.java)
                .setInitialDelay(delayMinutes, TimeUnit.MINUTES)
                .build()

            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }
}
