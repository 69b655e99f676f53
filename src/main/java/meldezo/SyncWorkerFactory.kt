/*
 * WorkManager factory that builds SyncReviewTagsWorker with its config loader and coroutine
 * context provider, matching on the fully qualified class name that WorkManager passes in. For any
 * other name it returns null, which makes WorkManager fall back to its default reflective
 * creation.
 */
package meldezo

import androidx.work.WorkerFactory
import android.content.Context
import androidx.work.WorkerParameters
import app.coroutines.CoroutineContextProvider
import com.obsazo.taxi.rides.services.synchronizer.SyncReviewTagsWorker
import review.data.AppConfigLoader

class SyncWorkerFactory(
    private val reviewTagsUpdater: AppConfigLoader,
    private val coroutineContextProvider: CoroutineContextProvider
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): androidx.work.ListenableWorker? {
        return when (workerClassName) {
            // qualifiedName is nullable, but a named class always yields its full name, so this
            // compares the strings directly.
            SyncReviewTagsWorker::class.qualifiedName -> {
                SyncReviewTagsWorker(
                    appContext,
                    workerParameters,
                    reviewTagsUpdater,
                    coroutineContextProvider
                )
            }
            else -> null
        }
    }
}
