package app.network.model

/**
 * Request tag that sets the connect, read and write timeouts of one request, in seconds.
 */
data class TimeoutOptions(private val seconds: Int) {

    fun getSeconds(): Int = seconds
}
