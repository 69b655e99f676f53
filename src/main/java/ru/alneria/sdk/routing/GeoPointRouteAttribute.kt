/*
 * Exposes a native sequence of geographic points along a route through Kotlin properties and
 * queries. Each property getter has no backing field. It calls a private external function on
 * every read, so repeated reads re-enter native code. The public external functions search entries
 * by RoutePoint and convert between GeoPoint and RoutePoint on the object built from nativePtr.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.coordinates.GeoPoint

class GeoPointRouteAttribute(nativePtr: Long) :
    NativeObject(nativePtr) {

    /**
     * Fetched from native code on every read, so keep the result in a local when iterating it
     * several times.
     */
    val entries: List<GeoPointRouteEntry>
        get() = _entries()

    val first: GeoPointRouteEntry?
        get() = _first()

    val last: GeoPointRouteEntry?
        get() = _last()

    val length: RouteDistance
        get() = _length()

    val size: Long
        get() = _size()

    val isEmpty: Boolean
        get() = _isEmpty()

    private external fun _entries(): List<GeoPointRouteEntry>

    private external fun _first(): GeoPointRouteEntry?

    private external fun _isEmpty(): Boolean

    private external fun _last(): GeoPointRouteEntry?

    private external fun _length(): RouteDistance

    private external fun _size(): Long

    /**
     * The result is nullable, so callers must handle the case where native code yields no route
     * point.
     */
    external fun calculateClosestPoint(point: GeoPoint): RoutePoint?

    external fun calculateGeoPoint(routePoint: RoutePoint): SegmentGeoPoint?

    external fun entries(begin: RoutePoint, end: RoutePoint): List<GeoPointRouteEntry>

    external fun findNearForward(point: RoutePoint): GeoPointRouteEntry?

    external fun findNearBackward(point: RoutePoint): GeoPointRouteEntry?


    companion object {}
}
