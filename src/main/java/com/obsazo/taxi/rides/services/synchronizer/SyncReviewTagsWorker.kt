/*
 * Runs the review-tags config refresh as a WorkManager job by calling
 * AppConfigLoader.fetchAndSaveConfig once, logging any throwable and turning the outcome into
 * success or failure.
 */
package com.obsazo.taxi.rides.services.synchronizer

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.coroutines.CoroutineContextProvider
import kotlinx.coroutines.withContext
import logging.Logger as Logger2
import review.data.AppConfigLoader

class SyncReviewTagsWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val reviewTagsUpdater: AppConfigLoader,
    private val coroutineContextProvider: CoroutineContextProvider
) : CoroutineWorker(context, workerParams) {
    /**
     * The whole try/catch runs inside withContext on the provider's ioContext, so both the fetch
     * and the logging happen there, and the Result built inside becomes doWork's return value.
     */
    override suspend fun doWork() =
        withContext(coroutineContextProvider.ioContext) {
            try {
                reviewTagsUpdater.fetchAndSaveConfig()

                ListenableWorker.Result.success()
            } catch (throwable: Throwable) {
                Logger2.logThrowable(throwable)
                ListenableWorker.Result.failure()
            }
        }
}
