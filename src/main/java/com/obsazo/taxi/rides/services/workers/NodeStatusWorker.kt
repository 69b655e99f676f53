/*
 * Sends one status request through the API on the provider's IO context in the background, and
 * reports success, or logs any throwable and reports failure.
 */
package com.obsazo.taxi.rides.services.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.api.AppApi
import app.coroutines.CoroutineContextProvider
import kotlinx.coroutines.withContext
import logging.Logger as Logger2
import app.network.model.ServiceRequest

class NodeStatusWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val commonApi: AppApi
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result = withContext(coroutineContextProvider.ioContext) {
        try {
            commonApi.sendStatus(ServiceRequest(3))

            Result.success()
        } catch (e: Throwable) {
            Logger2.d(e)
            // Returning failure rather than retry means WorkManager does not rerun this request
            // after an error.
            Result.failure()
        }
    }

    private companion object
}
