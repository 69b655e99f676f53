/*
 * Read-only view over a native collection of truck pass zone id entries along a route. Each
 * property read calls its private external counterpart anew, so results are not cached.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class TruckPassZoneIdRouteLongAttribute internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    val entries: List<TruckPassZoneIdRouteLongEntry>
        get() {
            return _entries()
        }

    val first: TruckPassZoneIdRouteLongEntry?
        get() {
            return _first()
        }

    val last: TruckPassZoneIdRouteLongEntry?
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
     * The lookup by a single route point may return null. The lookup between begin and end points
     * returns a list.
     */
    external fun entry(point: RoutePoint): TruckPassZoneIdRouteLongEntry?
    external fun entries(begin: RoutePoint, end: RoutePoint): List<TruckPassZoneIdRouteLongEntry>

    private external fun _entries(): List<TruckPassZoneIdRouteLongEntry>
    private external fun _first(): TruckPassZoneIdRouteLongEntry?
    private external fun _last(): TruckPassZoneIdRouteLongEntry?
    private external fun _size(): Long
    private external fun _isEmpty(): Boolean

    companion object
}
