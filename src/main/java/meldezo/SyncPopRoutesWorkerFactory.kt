/*
 * Each call hands back a new SyncPopRoutesWorker, but every worker gets the same PopRoutesUpdater
 * given to the constructor. Returning null lets WorkManager try the next factory or fall back to
 * its own reflective construction.
 */
package meldezo

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.obsazo.taxi.rides.services.synchronizer.SyncPopRoutesWorker
import poproutes.PopRoutesUpdater

/** Builds SyncPopRoutesWorker for WorkManager (AppWorkerFactory delegates to it); any other class name gives null. */
class SyncPopRoutesWorkerFactory(
    private val popRoutesUpdater: PopRoutesUpdater
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = when (workerClassName) {
        // The worker class name must equal this fully qualified name exactly, or nothing is built.
        SyncPopRoutesWorker::class.qualifiedName -> SyncPopRoutesWorker(appContext, workerParameters, popRoutesUpdater)
        else -> null
    }
}
