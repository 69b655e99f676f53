package workers.shared

import androidx.work.DelegatingWorkerFactory

/**
 * One process-wide factory that parts of the app can add their own worker factories to with
 * addFactory; the app's worker factory asks it like any other. Workers it does not know yield
 * null, so WorkManager falls back to building them by their (Context, WorkerParameters)
 * constructor.
 */
class SharedWorkerFactory private constructor() : DelegatingWorkerFactory() {
    companion object {
        private val shared: SharedWorkerFactory by lazy { SharedWorkerFactory() }

        fun getInstance(): SharedWorkerFactory = shared
    }
}
