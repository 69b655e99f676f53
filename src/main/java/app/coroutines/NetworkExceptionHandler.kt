/*
 * Decides whether an exception gets logged; callers still rethrow either way.
 */
package app.coroutines

interface NetworkExceptionHandler {
    fun shouldReport(exception: Throwable): Boolean
}
