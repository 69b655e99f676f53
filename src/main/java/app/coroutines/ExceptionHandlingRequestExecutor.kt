/*
 * Runs each request block on the provider's I/O context, logs a caught exception only when
 * NetworkExceptionHandler asks for it, and always rethrows it.
 */
package app.coroutines

import kotlinx.coroutines.withContext
import timber.log.Timber

class ExceptionHandlingRequestExecutor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val networkExceptionHandler: NetworkExceptionHandler
) : RequestExecutor {
    override suspend fun <T> execute(callBlock: suspend () -> T): T {
        return withContext(coroutineContextProvider.ioContext) {
            try {
                callBlock()
            } catch (e: Exception) {
                if (networkExceptionHandler.shouldReport(e)) {
                    Timber.e(e)
                }
                throw e
            }
        }
    }
}
