/*
 * Enqueues one-time WorkManager jobs that run the pop-routes, reasons or review-tags sync workers.
 * Each method builds a new request with no constraints and no unique name, so every call adds
 * another run to the queue.
 */
package meldezo

import androidx.work.WorkManager
import androidx.work.OneTimeWorkRequest
import android.content.Context
import com.obsazo.taxi.rides.services.synchronizer.SyncPopRoutesWorker
import com.obsazo.taxi.rides.services.synchronizer.SyncReasonsWorker
import com.obsazo.taxi.rides.services.synchronizer.SyncReviewTagsWorker

class SyncScheduler(
    private val context: Context
) {
    /**
     * Resolved on the first schedule call, so creating the scheduler does not touch WorkManager;
     * WorkManager must be initialized by then.
     */
    private val workManager: WorkManager by lazy { WorkManager.getInstance(context) }

    fun scheduleSyncPopRoutes() {
        val workRequest: OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(SyncPopRoutesWorker::class.java)
                .build() as OneTimeWorkRequest
        workManager.enqueue(workRequest)
    }

    fun scheduleSyncReasons() {
        val workRequest: OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(SyncReasonsWorker::class.java)
                .build() as OneTimeWorkRequest
        workManager.enqueue(workRequest)
    }

    fun scheduleSyncReviewTags() {
        val workRequest: OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(SyncReviewTagsWorker::class.java)
                .build() as OneTimeWorkRequest
        workManager.enqueue(workRequest)
    }
}
