package app.push

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.obsazo.taxi.rides.services.push.CloudMessageRegistrationWorker

/** Builds CloudMessageRegistrationWorker for WorkManager (AppWorkerFactory delegates to it); any other class name gives null. */
class CloudMessageRegistrationWorkerFactory : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = when (workerClassName) {
        CloudMessageRegistrationWorker::class.qualifiedName -> CloudMessageRegistrationWorker(appContext, workerParameters)
        else -> null
    }
}
