/*
 * Wraps a native sequence of lane-sign entries, each of which carries a length besides its point.
 * In place of forward and backward searches, it offers a single-point lookup and a range lookup.
 * Every getter calls native code on each read.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class LaneSignRouteLongAttribute(nativePtr: Long) :
    NativeObject(nativePtr) {

    val entries: List<LaneSignRouteLongEntry>
        get() = _entries()

    val first: LaneSignRouteLongEntry?
        get() = _first()

    val last: LaneSignRouteLongEntry?
        get() = _last()

    val size: Long
        get() = _size()

    val isEmpty: Boolean
        get() = _isEmpty()

    private external fun _entries(): List<LaneSignRouteLongEntry>

    private external fun _first(): LaneSignRouteLongEntry?

    private external fun _isEmpty(): Boolean

    private external fun _last(): LaneSignRouteLongEntry?

    private external fun _size(): Long

    /**
     * Returns a nullable entry, so callers must handle a point for which native code yields
     * nothing.
     */
    external fun entry(point: RoutePoint): LaneSignRouteLongEntry?

    external fun entries(begin: RoutePoint, end: RoutePoint): List<LaneSignRouteLongEntry>


    companion object {}
}
