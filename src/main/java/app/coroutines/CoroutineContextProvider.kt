/*
 * Lets callers get the coroutine contexts for I/O and CPU-bound work from one interface; the
 * default object maps them to Dispatchers.IO and Dispatchers.Default.
 */
package app.coroutines

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

interface CoroutineContextProvider {
    val ioContext: CoroutineContext
    val defaultContext: CoroutineContext

    object DefaultCoroutineContextProvider : CoroutineContextProvider {
        private val otherContext: CoroutineContext = Dispatchers.Main
        override val ioContext: CoroutineContext = Dispatchers.IO
        override val defaultContext: CoroutineContext = Dispatchers.Default
    }
}
