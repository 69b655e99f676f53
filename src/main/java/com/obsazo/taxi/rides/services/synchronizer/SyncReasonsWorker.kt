/*
 * Runs the reasons sync as a WorkManager job: doWork calls reasonsUpdater.update once, maps a
 * normal return to success, and maps any thrown Throwable to failure after logging it.
 */
package com.obsazo.taxi.rides.services.synchronizer

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.obsazo.taxi.rides.services.synchronizer.reasons.ReasonsUpdater
import logging.Logger as Logger2

class SyncReasonsWorker(
        context: Context,
        workerParams: WorkerParameters,
        private val reasonsUpdater: ReasonsUpdater
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): ListenableWorker.Result {
        return try {
            // The Boolean? result is ignored, so a null or false return still ends in success.
            reasonsUpdater.update()

            ListenableWorker.Result.success()
        } catch (throwable: Throwable) {
            Logger2.logThrowable(throwable)
            ListenableWorker.Result.failure()
        }
    }
}
