/*
 * Wraps a native sequence of integer values, each keyed by a RoutePoint. It has the same shape as
 * the instruction attribute: uncached getters over private external functions, plus range and
 * nearest-entry searches.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class IntRouteAttribute(nativePtr: Long) :
    NativeObject(nativePtr) {

    val entries: List<IntRouteEntry>
        get() = _entries()

    val first: IntRouteEntry?
        get() = _first()

    val last: IntRouteEntry?
        get() = _last()

    val size: Long
        get() = _size()

    val isEmpty: Boolean
        get() = _isEmpty()

    private external fun _entries(): List<IntRouteEntry>

    private external fun _first(): IntRouteEntry?

    private external fun _isEmpty(): Boolean

    private external fun _last(): IntRouteEntry?

    private external fun _size(): Long

    external fun entries(begin: RoutePoint, end: RoutePoint): List<IntRouteEntry>

    /**
     * Both the forward and backward searches return nullable entries that callers must check.
     */
    external fun findNearForward(point: RoutePoint): IntRouteEntry?

    external fun findNearBackward(point: RoutePoint): IntRouteEntry?


    companion object {}
}
