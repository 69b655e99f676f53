package app.coroutines

import kotlinx.coroutines.Dispatchers as Y_2
import kotlin.coroutines.CoroutineContext

/**
 * Callers depend on this interface so the contexts can be substituted without changing call sites.
 */
interface CoroutineContextProvider {
    val ioContext: CoroutineContext
    val defaultContext: CoroutineContext

    object DefaultCoroutineContextProvider : CoroutineContextProvider {
        private val otherContext: CoroutineContext = Y_2.Main
        override val ioContext: CoroutineContext = Y_2.IO
        override val defaultContext: CoroutineContext = Y_2.Default
    }
}
