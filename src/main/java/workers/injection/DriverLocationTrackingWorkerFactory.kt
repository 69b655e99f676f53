/*
 * When WorkManager asks for a worker, createWorker compares the worker class name it is given with
 * DriverLocationTrackingWorker's name. On a match it builds that worker with the notification
 * displayer that was passed to this factory's constructor.
 */
package workers.injection

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.obsazo.taxi.rides.services.workers.DriverLocationTrackingWorker
import app.notification.NotificationDisplayer

/** Builds DriverLocationTrackingWorker for WorkManager (AppWorkerFactory delegates to it); any other class name gives null. */
class DriverLocationTrackingWorkerFactory(
    private val pushNotificationManager: NotificationDisplayer
) : WorkerFactory() {
    /**
     * Returning null here lets the delegating factory ask its next factory, or lets WorkManager
     * build the worker by its default means.
     */
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = when (workerClassName) {
        // qualifiedName includes the package, which is the form WorkManager gives as
        // workerClassName, so the match has to be on the full name.
        DriverLocationTrackingWorker::class.qualifiedName -> DriverLocationTrackingWorker(appContext, workerParameters, pushNotificationManager)
        else -> null
    }
}
