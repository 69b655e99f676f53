package meldezo

import androidx.work.WorkManager as C_2
import androidx.work.OneTimeWorkRequest as t_2
import android.content.Context
import com.obsazo.taxi.rides.services.synchronizer.SyncPopRoutesWorker
import com.obsazo.taxi.rides.services.synchronizer.SyncReasonsWorker
import com.obsazo.taxi.rides.services.synchronizer.SyncReviewTagsWorker

class SyncScheduler(
    private val context: Context
) {
    /**
     * Lazy, so the work manager is not fetched until the first schedule call.
     */
    private val workManager: C_2 by lazy { C_2.getInstance(context) }

    fun scheduleSyncPopRoutes() {
        // Each call builds and enqueues a fresh request from the worker class alone; nothing here
        // stops the same sync being queued twice.
        val workRequest: t_2 =
            t_2.Builder(SyncPopRoutesWorker::class.java)
                .build() as t_2
        workManager.enqueue(workRequest)
    }

    fun scheduleSyncReasons() {
        val workRequest: t_2 =
            t_2.Builder(SyncReasonsWorker::class.java)
                .build() as t_2
        workManager.enqueue(workRequest)
    }

    fun scheduleSyncReviewTags() {
        val workRequest: t_2 =
            t_2.Builder(SyncReviewTagsWorker::class.java)
                .build() as t_2
        workManager.enqueue(workRequest)
    }
}
