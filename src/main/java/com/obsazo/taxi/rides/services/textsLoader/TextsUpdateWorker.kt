/*
 * Runs a background refresh of texts through WorkManager. enqueue schedules one unique,
 * network-constrained run 30 seconds out, replacing any earlier one. doWork blocks on the
 * provider's load and applies the texts only when the load reports success. Any exception is
 * logged and returned as failure, so WorkManager does not retry the run.
 */
package com.obsazo.taxi.rides.services.textsLoader

import texts.TextsProvider
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import timber.log.Timber
import di.AppComponent
import result.RequestResult
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TextsUpdateWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    @Inject
    lateinit var textsProvider: TextsProvider

    init {
        // The provider is injected at construction, so it is set before WorkManager calls doWork.
        AppComponent.instance().inject(this)
    }

    override fun doWork(): Result {
        return try {
            if (textsProvider.loadTexts().blockingGet() is RequestResult.Success) {
                textsProvider.applyTexts()
                Result.success()
            } else {
                Result.failure()
            }
        } catch (ex: Exception) {
            Timber.e(ex)
            Result.failure()
        }
    }

    companion object {

        fun enqueue(context: Context) {

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val workRequest =
                OneTimeWorkRequest.Builder(TextsUpdateWorker::class.java)
                    .setConstraints(constraints)
                    .setInitialDelay(30, TimeUnit.SECONDS)
                    .build()

            WorkManager.getInstance(context)
                .beginUniqueWork(
                    TextsUpdateWorker::class.java.simpleName,
                    ExistingWorkPolicy.REPLACE, workRequest
                ).enqueue()
        }
    }
}
