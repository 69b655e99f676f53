package workers.injection

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.notification.NotificationDisplayer
import com.obsazo.taxi.rides.services.workers.DriverLocationTrackingWorker

/**
 * Builds DriverLocationTrackingWorker with the notification displayer its constructor needs; any
 * other worker class yields null, so the next factory is asked.
 */
class DriverLocationTrackingWorkerFactory(
    private val pushNotificationManager: NotificationDisplayer
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        return when (workerClassName) {
            DriverLocationTrackingWorker::class.qualifiedName ->
                DriverLocationTrackingWorker(appContext, workerParameters, pushNotificationManager)
            else -> null
        }
    }
}
