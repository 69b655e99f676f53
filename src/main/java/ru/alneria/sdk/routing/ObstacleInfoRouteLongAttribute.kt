/*
 * Works like the point-based obstacle attribute, but each entry also carries a RouteDistance
 * length. Getters call native code on every read and cache nothing.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class ObstacleInfoRouteLongAttribute internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    val entries: List<ObstacleInfoRouteLongEntry>
        get() = this._entries()
    external fun entries(begin: RoutePoint, end: RoutePoint): List<ObstacleInfoRouteLongEntry>
    val first: ObstacleInfoRouteLongEntry?
        get() = this._first()
    val last: ObstacleInfoRouteLongEntry?
        get() = this._last()
    val size: Long
        get() = this._size()
    val isEmpty: Boolean
        get() = this._isEmpty()
    /**
     * Looks up an entry by a single point; the nullable result means no entry may be found.
     */
    external fun entry(point: RoutePoint): ObstacleInfoRouteLongEntry?
    private external fun _entries(): List<ObstacleInfoRouteLongEntry>
    private external fun _first(): ObstacleInfoRouteLongEntry?
    private external fun _last(): ObstacleInfoRouteLongEntry?
    private external fun _size(): Long
    private external fun _isEmpty(): Boolean
}
