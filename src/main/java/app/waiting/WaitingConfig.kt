package app.waiting

/**
 * The paid waiting of a city ride: the price of a minute and the free waiting time before it.
 */
class WaitingConfig(
    val pricePerMinute: Double,
    val freeWaitingMillis: Long
) {
    /** Time the client may keep the driver waiting before paid waiting starts. */
    fun timeoutMillis(): Long = freeWaitingMillis
}
