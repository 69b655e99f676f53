/*
 * Gives a read-only Kotlin view of obstacle entries held by a native object. Each property getter
 * calls a private native function on every read, so no results are cached and each access goes
 * through native code.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class ObstacleInfoRouteAttribute internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    val entries: List<ObstacleInfoRouteEntry>
        get() = this._entries()
    /**
     * Returns the entries between two route points, as a bounded counterpart to the entries
     * property.
     */
    external fun entries(begin: RoutePoint, end: RoutePoint): List<ObstacleInfoRouteEntry>
    val first: ObstacleInfoRouteEntry?
        get() = this._first()
    val last: ObstacleInfoRouteEntry?
        get() = this._last()
    val size: Long
        get() = this._size()
    val isEmpty: Boolean
        get() = this._isEmpty()
    /**
     * Both directional searches can return null, so callers must handle a missing match.
     */
    external fun findNearForward(point: RoutePoint): ObstacleInfoRouteEntry?
    external fun findNearBackward(point: RoutePoint): ObstacleInfoRouteEntry?
    private external fun _entries(): List<ObstacleInfoRouteEntry>
    private external fun _first(): ObstacleInfoRouteEntry?
    private external fun _last(): ObstacleInfoRouteEntry?
    private external fun _size(): Long
    private external fun _isEmpty(): Boolean
}
