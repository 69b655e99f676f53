// Stand-in for the map SDK's native engine (a renderer, not rebuilt here): small value types the
// engine hands over (ids, sizes, lengths, week times) and the Result of the radar client.
package ru.alneria.sdk

data class DgisObjectId(val objectId: Long = 0L, val entranceId: Long = 0L)

data class LevelId(val value: Long = 0L)

data class ScreenSize(val width: Int = 0, val height: Int = 0)

data class Meter(val value: Float = 0f)

data class WeekTime(val weekDay: Int = 0, val time: Int = 0)

sealed class Result<out T, out E> {
    data class Success<out T>(val value: T) : Result<T, Nothing>()
    data class Failure<out E>(val error: E) : Result<Nothing, E>()
}
