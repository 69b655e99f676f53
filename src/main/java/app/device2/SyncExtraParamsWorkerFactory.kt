package app.device2

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.obsazo.taxi.rides.services.workers.SyncExtraParamsWorker

/** Builds SyncExtraParamsWorker for WorkManager (AppWorkerFactory delegates to it); any other class name gives null. */
class SyncExtraParamsWorkerFactory : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = when (workerClassName) {
        SyncExtraParamsWorker::class.qualifiedName -> SyncExtraParamsWorker(appContext, workerParameters)
        else -> null
    }
}
