package app.push

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.obsazo.taxi.rides.services.push.CloudMessageRegistrationWorker

/**
 * Builds CloudMessageRegistrationWorker, which injects its own fields from the app component; any
 * other worker class yields null, so the next factory is asked.
 */
class CloudMessageRegistrationWorkerFactory : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        return when (workerClassName) {
            CloudMessageRegistrationWorker::class.qualifiedName ->
                CloudMessageRegistrationWorker(appContext, workerParameters)
            else -> null
        }
    }
}
