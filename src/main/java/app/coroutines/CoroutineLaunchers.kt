/*
 * Two launch helpers add a CoroutineExceptionHandler that logs uncaught failures through Timber,
 * then calls optional callbacks. launchSafely only reports errors to onError. launchCatching calls
 * onStart, runs the block through runCatching, passes a value to onSuccess, and rethrows failures
 * so the handler reports them, calling onFinally on success and on cancellation.
 */
package app.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

private fun createExceptionHandler(
    onError: ((Throwable) -> Unit)?,
    onFinally: (() -> Unit)? = null
): CoroutineExceptionHandler {
    return object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * The order is log, then onError, then onFinally, so on failure onFinally always comes
         * after onError.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e(exception)
            onError?.invoke(exception)
            onFinally?.invoke()
        }
    }
}

/**
 * No onFinally is passed here, so a failure reaches only onError.
 */
fun CoroutineScope.launchSafely(
    onError: ((Throwable) -> Unit)? = null,
    block: suspend () -> Unit
): Job {
    return launch(
        context = coroutineContext + createExceptionHandler(onError)
    ) {
        block()
    }
}

fun <T> CoroutineScope.launchCatching(
    onStart: (() -> Unit)? = null,
    onSuccess: ((T) -> Unit)? = null,
    onError: ((Throwable) -> Unit)? = null,
    onFinally: (() -> Unit)? = null,
    block: suspend () -> T
): Job {
    return launch(
        context = coroutineContext + createExceptionHandler(
            onError = onError,
            onFinally = onFinally
        )
    ) {
        // This runs inside the launched coroutine on its context, not synchronously when
        // launchCatching is called.
        onStart?.invoke()

        // runCatching also captures CancellationException, which is why cancellation is checked
        // separately below.
        val result = runCatching { block() }

        if (result.isSuccess) {
            onSuccess?.invoke(result.getOrThrow())
        }

        // Rethrowing hands other failures to the handler, which then calls onError and onFinally;
        // without the throw those errors would be swallowed.
        result.exceptionOrNull()?.let {
            if (it is CancellationException) onFinally?.invoke()
            throw it
        }

        // On cancellation onFinally runs above, but onError does not, since handlers never receive
        // CancellationException.
        onFinally?.invoke()
    }
}
