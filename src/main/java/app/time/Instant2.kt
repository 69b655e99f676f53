package app.time

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * A point in time as epoch milliseconds (as read from [app.ride.ui.Clock]); instants compare by
 * time, and the difference of two is a [Duration].
 */
data class Instant2(val epochMillis: Long) : Comparable<Instant2> {

    operator fun minus(other: Instant2): Duration = (epochMillis - other.epochMillis).milliseconds

    override fun compareTo(other: Instant2): Int = epochMillis.compareTo(other.epochMillis)

    companion object {
        fun of(epochMillis: Long): Instant2 = Instant2(epochMillis)
    }
}
