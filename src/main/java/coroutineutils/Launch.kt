package coroutineutils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/**
 * Launches [block] in this scope; any throwable it ends with but cancellation goes to
 * [errorHandler] instead of the scope.
 */
fun CoroutineScope.launch(errorHandler: (Throwable) -> Unit, block: suspend CoroutineScope.() -> Any?): Job =
    launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            errorHandler(e)
        }
    }
