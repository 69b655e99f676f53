/*
 * Wraps a native handle to a sequence of route entries, each a point with a double value; every
 * query runs in native code.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class DoubleRouteAttribute(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Each property read calls native code again, and nothing is cached on the Kotlin side.
     */
    val first get() = _first()
    val last get() = _last()
    val size get() = _size()
    val entries get() = _entries()
    val isEmpty get() = _isEmpty()

    external fun findNearForward(point: RoutePoint): DoubleRouteEntry?
    external fun findNearBackward(point: RoutePoint): DoubleRouteEntry?
    external fun entries(begin: RoutePoint, end: RoutePoint): List<DoubleRouteEntry>

    private external fun _first(): DoubleRouteEntry?
    private external fun _last(): DoubleRouteEntry?
    private external fun _size(): Long
    private external fun _entries(): List<DoubleRouteEntry>
    private external fun _isEmpty(): Boolean

    companion object
}
