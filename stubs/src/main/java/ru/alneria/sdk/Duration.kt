// Stand-in for the map SDK's native engine (a renderer, not rebuilt here): time spans and time points,
// kept in milliseconds.
package ru.alneria.sdk

class Duration private constructor(val inMilliseconds: Long) : Comparable<Duration> {
    val inSeconds: Long get() = inMilliseconds / 1000
    val inMinutes: Long get() = inMilliseconds / 60_000
    val inHours: Long get() = inMilliseconds / 3_600_000

    operator fun plus(other: Duration) = Duration(inMilliseconds + other.inMilliseconds)
    operator fun minus(other: Duration) = Duration(inMilliseconds - other.inMilliseconds)
    override fun compareTo(other: Duration) = inMilliseconds.compareTo(other.inMilliseconds)
    override fun equals(other: Any?) = other is Duration && other.inMilliseconds == inMilliseconds
    override fun hashCode() = inMilliseconds.hashCode()
    override fun toString() = "Duration(${inMilliseconds}ms)"

    companion object {
        @JvmField
        val ZERO = Duration(0)

        @JvmStatic
        fun ofMilliseconds(ms: Long) = Duration(ms)

        @JvmStatic
        fun ofSeconds(s: Long) = Duration(s * 1000)

        @JvmStatic
        fun ofMinutes(m: Long) = Duration(m * 60_000)
    }
}

val Int.milliseconds: Duration get() = Duration.ofMilliseconds(toLong())
val Long.milliseconds: Duration get() = Duration.ofMilliseconds(this)
val Int.seconds: Duration get() = Duration.ofSeconds(toLong())
val Long.seconds: Duration get() = Duration.ofSeconds(this)

class TimePoint private constructor(val epochMilliseconds: Long) : Comparable<TimePoint> {
    operator fun minus(other: TimePoint) = Duration.ofMilliseconds(epochMilliseconds - other.epochMilliseconds)
    operator fun plus(duration: Duration) = TimePoint(epochMilliseconds + duration.inMilliseconds)
    override fun compareTo(other: TimePoint) = epochMilliseconds.compareTo(other.epochMilliseconds)
    override fun equals(other: Any?) = other is TimePoint && other.epochMilliseconds == epochMilliseconds
    override fun hashCode() = epochMilliseconds.hashCode()

    companion object {
        @JvmStatic
        fun now() = TimePoint(System.currentTimeMillis())

        @JvmStatic
        fun ofEpochMilliseconds(ms: Long) = TimePoint(ms)
    }
}
