/*
 * Single-method callback that receives a server time as a Long.
 */
package app.timer

fun interface ServerTimeListener {
    fun onServerTime(serverTime: Long)
}
