/*
 * Runs the PopRoutesUpdater refresh as a WorkManager job: doWork calls update once, returns
 * success when it completes, and returns failure after logging whatever it throws.
 */
package com.obsazo.taxi.rides.services.synchronizer

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import logging.Logger as Logger2
import poproutes.PopRoutesUpdater

class SyncPopRoutesWorker(
        context: Context,
        workerParams: WorkerParameters,
        private val popRoutesUpdater: PopRoutesUpdater
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): ListenableWorker.Result {
        return try {
            popRoutesUpdater.update()

            ListenableWorker.Result.success()
        } catch (throwable: Throwable) {
            Logger2.logThrowable(throwable)
            // Returns failure rather than retry, so WorkManager does not schedule another attempt
            // of this run.
            ListenableWorker.Result.failure()
        }
    }
}
