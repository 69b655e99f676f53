package app.resources3

import app.coroutines.RequestExecutor
import logging.Logger

/**
 * Runs the call through the executor; a failure is logged and yields null (OrderTenderRepository's
 * calls go on with null, as their comments say).
 */
internal suspend fun <T> RequestExecutor.tryExecute(callBlock: suspend () -> T): T? = try {
    execute(callBlock)
} catch (e: kotlinx.coroutines.CancellationException) {
    throw e
} catch (e: Exception) {
    Logger.d(e)
    null
}
