/*
 * A Timber tree that sends only ERROR and ASSERT log calls to the injected exception recorder.
 * Calls at lower priorities are dropped.
 */
package app.logging

import android.util.Log
import timber.log.Timber

class ExceptionReportingTree internal constructor(
    private val recordException: (Throwable) -> Unit
) : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.ERROR || priority == Log.ASSERT) {
            try {
                // A call with no throwable is still recorded by wrapping its message in a new
                // Exception; only Exception subclasses thrown by the recorder are swallowed.
                recordException(t ?: Exception(message))
            } catch (ignore: Exception) {
                // failures while reporting are ignored
            }
        }
    }
}
