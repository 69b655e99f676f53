/*
 * createWorker matches the class name it is given against NodeStatusWorker and builds that worker
 * with the coroutine context provider and the API this factory was constructed with. For any other
 * class name it returns nothing, so other factories get their turn.
 */
package workers.injection

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.obsazo.taxi.rides.services.workers.NodeStatusWorker
import app.coroutines.CoroutineContextProvider
import app.api.AppApi

/** Builds NodeStatusWorker for WorkManager (AppWorkerFactory delegates to it); any other class name gives null. */
class NodeStatusWorkerFactory(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val commonApi: AppApi
) : WorkerFactory() {
    /**
     * WorkManager calls this each time it needs to create a worker, not once, so every match
     * creates a new NodeStatusWorker.
     */
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = when (workerClassName) {
        // The two stored dependencies are passed on as they are, so every worker built here shares
        // them.
        NodeStatusWorker::class.qualifiedName -> NodeStatusWorker(appContext, workerParameters, coroutineContextProvider, commonApi)
        else -> null
    }
}
