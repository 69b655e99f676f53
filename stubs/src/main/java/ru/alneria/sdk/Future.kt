// Stand-in for the map SDK's native engine (a renderer, not rebuilt here): a result that arrives later;
// onComplete() hands it (or the failure) to the callbacks once it is there, close() drops them.
package ru.alneria.sdk

import java.util.concurrent.Executor

open class Future<T> : AutoCloseable {
    private var done = false
    private var result: T? = null
    private var error: Exception? = null
    private var onSuccess: ((T) -> Unit)? = null
    private var onFail: ((Exception) -> Unit)? = null
    private var executor: Executor? = null

    @Synchronized
    fun onComplete(success: (T) -> Unit, fail: (Exception) -> Unit) = onComplete(DirectExecutor, success, fail)

    @Synchronized
    fun onComplete(executor: Executor, success: (T) -> Unit, fail: (Exception) -> Unit) {
        this.executor = executor
        onSuccess = success
        onFail = fail
        if (done) deliver()
    }

    /** Completes the future with a value. */
    @Synchronized
    fun complete(value: T) {
        if (done) return
        done = true
        result = value
        deliver()
    }

    /** Completes the future with a failure. */
    @Synchronized
    fun fail(exception: Exception) {
        if (done) return
        done = true
        error = exception
        deliver()
    }

    @Suppress("UNCHECKED_CAST")
    private fun deliver() {
        val success = onSuccess ?: return
        val fail = onFail
        val run = executor ?: DirectExecutor
        val e = error
        if (e != null) run.execute { fail?.invoke(e) } else run.execute { success(result as T) }
        onSuccess = null
        onFail = null
    }

    @Synchronized
    override fun close() {
        onSuccess = null
        onFail = null
    }

    private object DirectExecutor : Executor {
        override fun execute(command: Runnable) = command.run()
    }
}
