package app.ride.ui

import java.util.Calendar

/**
 * The app's clock: the device time corrected by the offset to the server time, once the server
 * has reported its time.
 */
object Clock {

    @Volatile
    private var serverOffset: Long = 0L

    val instance: Clock
        get() = this

    /**
     * Stores the difference between [serverTime] (milliseconds) and the device time.
     */
    fun setServerTime(serverTime: Long) {
        serverOffset = serverTime - System.currentTimeMillis()
    }

    fun now(): Long = System.currentTimeMillis() + serverOffset

    fun currentTimeMillis(): Long = now()

    fun currentMillis(): Long = now()

    fun calendar(): Calendar = Calendar.getInstance().apply { timeInMillis = now() }
}
