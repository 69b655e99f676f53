/*
 * Builds a cold flow that emits Unit every interval milliseconds until the collector is cancelled;
 * the first emission comes after one full delay.
 */
package app.coroutines

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

object TickerSource {
    fun tickerFlow(interval: Long): Flow<Unit> {
        return flow {
            while (coroutineContext.isActive) {
                delay(interval)
                emit(Unit)
            }
        }
    }
}
