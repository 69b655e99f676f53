/*
 * Holds one shared offset between server and client clocks and formats timestamps: calculateDiff
 * measures the offset, setServerDeltaTime stores it, and toTimeString subtracts it before
 * formatting.
 */
package com.obsazo.taxi.rides.messenger.chat

import com.obsazo.taxi.rides.messenger.chat_common.extensions.toTimeString
import app.common.DateConstants
import app.common.empty
import java.util.Date

object DateFormatUtils {

    private var serverDeltaTime: Long = 0L

    /**
     * Result is server minus client time, for example 10000 minus 9000 gives 1000; a null server
     * date gives 0.
     */
    fun calculateDiff(clientTime: Long, serverTimestamp: Date?): Long {
        return serverTimestamp?.let {
            val serverTime = it.time
            (serverTime - clientTime)
        } ?: 0
    }

    fun setServerDeltaTime(delta: Long) {
        this.serverDeltaTime = delta
    }

    fun toServerFormatString(timestamp: Date): String {
        return DateConstants.getUtcFormat().format(timestamp)
    }

    // Converts a server timestamp to local time using the stored server delta
    fun toTimeString(timestamp: Date?): String {
        // A null timestamp yields String.empty() instead of a formatted time.
        return timestamp
            ?.let {
                it.time
                    .minus(serverDeltaTime)
                    .toTimeString()
            }
            ?: String.empty()
    }
}
