/*
 * Read-only view over a native collection of speed colour entries along a route. Each property
 * getter forwards to a private external call on every access, so nothing is cached on the Kotlin
 * side.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class TrafficSpeedColorRouteLongAttribute internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    val entries: List<TrafficSpeedColorRouteLongEntry>
        get() {
            return _entries()
        }

    val first: TrafficSpeedColorRouteLongEntry?
        get() {
            return _first()
        }

    val last: TrafficSpeedColorRouteLongEntry?
        get() {
            return _last()
        }

    /**
     * The count is a Long rather than an Int.
     */
    val size: Long
        get() {
            return _size()
        }

    val isEmpty: Boolean
        get() {
            return _isEmpty()
        }

    /**
     * entry takes one route point and may return null. entries takes a begin and an end point and
     * returns a list.
     */
    external fun entry(point: RoutePoint): TrafficSpeedColorRouteLongEntry?
    external fun entries(begin: RoutePoint, end: RoutePoint): List<TrafficSpeedColorRouteLongEntry>

    private external fun _entries(): List<TrafficSpeedColorRouteLongEntry>
    private external fun _first(): TrafficSpeedColorRouteLongEntry?
    private external fun _last(): TrafficSpeedColorRouteLongEntry?
    private external fun _size(): Long
    private external fun _isEmpty(): Boolean

    companion object
}
