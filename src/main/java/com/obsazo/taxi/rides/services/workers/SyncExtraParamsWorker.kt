/*
 * Reports the device's advertising ID and AppsFlyer UID through AppInstallReporter as a one-time
 * WorkManager job. The init block injects the dependencies at construction, before doWork reads
 * them. The job proceeds only when a Galvenor device UUID is stored and the auth token is
 * non-blank.
 */
package com.obsazo.taxi.rides.services.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.appsflyer.AppsFlyerLib
import com.obsazo.taxi.rides.MainApplication
import app.prefs.AppPreferences
import com.obsazo.taxi.rides.core.data.UserProfileStore
import app.component.AppComponentHolder
import app.device2.AppInstallReporter
import app.util2.AdvertisingIdProvider
import logging.Logger as Logger2
import javax.inject.Inject

class SyncExtraParamsWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    companion object {
        fun enqueue(context: Context) {
            // This is a plain enqueue rather than unique work, so each call adds another request
            // even if one is already pending.
            val req = OneTimeWorkRequestBuilder<SyncExtraParamsWorker>().build()
            WorkManager.getInstance(context).enqueue(req)
        }
    }

    init {
        AppComponentHolder.instance.appComponent.injectSyncExtraParamsWorker(this)
    }

    @Inject lateinit var app: MainApplication

    @Inject lateinit var user: UserProfileStore

    @Inject lateinit var extraParamsUpdater: AppInstallReporter

    @Inject lateinit var idfaUtils: AdvertisingIdProvider

    override suspend fun doWork(): Result {
        // Missing prerequisites return failure, which WorkManager does not retry.
        if (AppPreferences.getInstance(app).galvenorDeviceUuid.isNullOrBlank() || user.getAuthToken().isBlank()) {
            return Result.failure()
        }
        return try {
            val adId = idfaUtils.fetchAdvertisingId(app)
            val afUid = AppsFlyerLib.getInstance().getAppsFlyerUID(app).orEmpty()
            extraParamsUpdater.registerDevice(adId, afUid)
            Result.success()
        } catch (e: Throwable) {
            // Any error from either ID lookup or from the report is logged and ends as failure.
            Logger2.instance.d(e)
            Result.failure()
        }
    }
}
