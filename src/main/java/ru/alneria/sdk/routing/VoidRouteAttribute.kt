package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

/**
Route attribute with void data.
 */
class VoidRouteAttribute(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Returns all points in the attribute.
     */
    val entries: List<RoutePoint>
        get() = _entries()

    /**
     * Returns the first point in the attribute.
     */
    val first: RoutePoint?
        get() = _first()

    /**
     * Returns the last point in the attribute.
     */
    val last: RoutePoint?
        get() = _last()

    /**
     * Returns the size of the attribute.
     */
    val size: Long
        get() = _size()

    /**
     * Checks if the attribute is empty.
     */
    val isEmpty: Boolean
        get() = _isEmpty()

    /**
     * Returns points for a given range.
     */
    external fun entries(begin: RoutePoint, end: RoutePoint): List<RoutePoint>

    /**
     * Find nearest RoutePoint forward for a given RoutePoint.
     */
    external fun findNearForward(point: RoutePoint): RoutePoint?

    /**
     * Find nearest RoutePoint backward for a given RoutePoint.
     */
    external fun findNearBackward(point: RoutePoint): RoutePoint?

    private external fun _entries(): List<RoutePoint>

    /**
     * Property getters call these natives on every access with no Kotlin-side caching; reuse a
     * local when reading entries or size in a loop.
     */
    private external fun _first(): RoutePoint?

    private external fun _isEmpty(): Boolean

    /**
     * May return null like _first; check before use.
     */
    private external fun _last(): RoutePoint?

    private external fun _size(): Long

    /**
     * Empty companion gives a receiver for extension functions.
     */
    companion object
}
