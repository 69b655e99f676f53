package app.navigation

import android.os.SystemClock

/**
 * Every call stores its time, so taps at 0, 1 and 2 seconds give false, true, true.
 */
class DoubleTapDetector {
    private var lastTapTime = 0L

    // True when called again within DOUBLE_TAP_MAX_MS of the previous call.
    fun isDoubleTap(): Boolean = SystemClock.elapsedRealtime()
        .let { now -> (now - lastTapTime).also { lastTapTime = now } }
        .let { diff -> diff < DOUBLE_TAP_MAX_MS }

    companion object {
        /**
         * Calls up to three seconds apart count as a double tap.
         */
        private const val DOUBLE_TAP_MAX_MS = 3_000L
    }
}
