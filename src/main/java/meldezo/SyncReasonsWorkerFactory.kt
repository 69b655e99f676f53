/*
 * Each call hands back a new SyncReasonsWorker, but every worker gets the same ReasonsUpdater
 * given to the constructor. Returning null lets WorkManager try the next factory or fall back to
 * its own reflective construction.
 */
package meldezo

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.obsazo.taxi.rides.services.synchronizer.SyncReasonsWorker
import com.obsazo.taxi.rides.services.synchronizer.reasons.ReasonsUpdater

/** Builds SyncReasonsWorker for WorkManager (AppWorkerFactory delegates to it); any other class name gives null. */
class SyncReasonsWorkerFactory(
    private val reasonsUpdater: ReasonsUpdater
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = when (workerClassName) {
        // The worker class name must equal this fully qualified name exactly, or nothing is built.
        SyncReasonsWorker::class.qualifiedName -> SyncReasonsWorker(appContext, workerParameters, reasonsUpdater)
        else -> null
    }
}
