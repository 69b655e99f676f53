package app.coroutines

import fj.Y_2
import kotlin.coroutines.CoroutineContext

/**
 * Callers depend on this interface so the contexts can be substituted without changing call sites.
 */
interface CoroutineContextProvider {
    val ioContext: CoroutineContext
    val defaultContext: CoroutineContext

    object DefaultCoroutineContextProvider : CoroutineContextProvider {
        private val otherContext: CoroutineContext = Y_2.c()
        override val ioContext: CoroutineContext = Y_2.b()
        override val defaultContext: CoroutineContext = Y_2.a()
    }
}
