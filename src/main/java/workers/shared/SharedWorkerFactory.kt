package workers.shared

import androidx.work.DelegatingWorkerFactory

/**
 * The one process-wide delegating factory that AppWorkerFactory adds beside its own: workers whose
 * factories are registered here with addFactory are built by it; for any other class name it gives
 * null and WorkManager builds the worker itself.
 */
class SharedWorkerFactory private constructor() : DelegatingWorkerFactory() {
    companion object {
        private val shared by lazy { SharedWorkerFactory() }

        fun getInstance(): SharedWorkerFactory = shared
    }
}
