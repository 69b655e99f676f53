// Stand-in for the map SDK's native engine (a renderer, not rebuilt here): platform services the engine asks for:
// audio settings, the UI thread executor, the locale, the battery listener.
package ru.alneria.sdk.platform

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import ru.alneria.sdk.Context

/** Runs a task at once on the UI thread, or posts it there from another thread. */
object DirectUiThreadExecutor : Executor {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    override fun execute(command: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) command.run() else handler.post(command)
    }
}

data class Locale(val language: String, val region: String? = null)

interface BatteryChangedListener {
    fun onBatteryChargingStatusChanged(chargingStatus: Int)
    fun onBatteryChargingStatusChanged(isPowerConnected: Boolean, isPowerDisconnected: Boolean)
    fun onBatteryModeChanged(chargingStatus: Int, isBatteryLow: Boolean)
    fun onBatteryModeChanged(isBatteryLow: Boolean, isBatteryOkay: Boolean)
}

object PlatformGlobal {
    private val audioSettings = HashMap<Context, AudioSettings>()

    /** The audio settings of the SDK context. */
    @JvmStatic
    @Synchronized
    fun getAudioSettings(context: Context): AudioSettings =
        audioSettings.getOrPut(context) { AudioSettings(0L) }
}
