package workers.injection

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.api.AppApi
import app.coroutines.CoroutineContextProvider
import com.obsazo.taxi.rides.services.workers.NodeStatusWorker

/**
 * Builds NodeStatusWorker with its coroutine contexts and API; any other worker class yields null,
 * so the next factory is asked.
 */
class NodeStatusWorkerFactory(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val commonApi: AppApi
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        return when (workerClassName) {
            NodeStatusWorker::class.qualifiedName ->
                NodeStatusWorker(appContext, workerParameters, coroutineContextProvider, commonApi)
            else -> null
        }
    }
}
