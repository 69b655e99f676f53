/*
 * Wraps a camera collection that lives in native memory, reached through the pointer passed to the
 * base class, and exposes its entries, ends and searches by route point through native calls.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class CameraRouteAttribute(nativePtr: Long) : NativeObject(nativePtr) {
    external fun entries(begin: RoutePoint, end: RoutePoint): List<CameraRouteEntry>
    /**
     * Each of these properties calls native code on every read and keeps no copy on the Kotlin
     * side.
     */
    val entries: List<CameraRouteEntry> get() = _entries()
    val first: CameraRouteEntry? get() = _first()
    val isEmpty: Boolean get() = _isEmpty()
    val last: CameraRouteEntry? get() = _last()
    external fun findNearBackward(point: RoutePoint): CameraRouteEntry?
    external fun findNearForward(point: RoutePoint): CameraRouteEntry?
    val size: Long get() = _size()

    private external fun _entries(): List<CameraRouteEntry>

    private external fun _first(): CameraRouteEntry?

    private external fun _isEmpty(): Boolean

    private external fun _last(): CameraRouteEntry?

    private external fun _size(): Long

    companion object
}
