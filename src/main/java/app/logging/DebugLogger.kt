package app.logging

import timber.log.Timber

/**
 * Debug messages of the in-app and notification flows, tagged with the simple class name of the
 * object that writes them.
 */
object DebugLogger {

    fun d(source: Any, message: String) {
        Timber.tag(source.javaClass.simpleName).d(message)
    }
}
