package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Calls launchCatching (CoroutineLaunchers.kt) with the scope passed as the first argument, as the
 * presenters and view models call it.
 */
object CoroutineLaunchers {
    fun <T> launchCatching(
        scope: CoroutineScope,
        onStart: (() -> Unit)? = null,
        onSuccess: ((T) -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null,
        onFinished: (() -> Unit)? = null,
        block: suspend () -> T
    ): Job = scope.launchCatching(onStart, onSuccess, onError, onFinished, block)
}
