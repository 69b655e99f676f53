// Stand-in for the map SDK's native engine (a renderer, not rebuilt here): the SDK's log, written to
// android.util.Log under the tag "DGis".
package ru.alneria.sdk

import android.util.Log

object Logger {
    private const val TAG = "DGis"

    @JvmStatic
    fun v(message: String, throwable: Throwable? = null) { Log.v(TAG, message, throwable) }

    @JvmStatic
    fun d(message: String, throwable: Throwable? = null) { Log.d(TAG, message, throwable) }

    @JvmStatic
    fun i(message: String, throwable: Throwable? = null) { Log.i(TAG, message, throwable) }

    @JvmStatic
    fun w(message: String, throwable: Throwable? = null) { Log.w(TAG, message, throwable) }

    @JvmStatic
    fun e(message: String, throwable: Throwable? = null) { Log.e(TAG, message, throwable) }
}
