package ru.alneria.sdk.map

import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.routing.RouteIndex
import ru.alneria.sdk.routing.RoutePoint
import ru.alneria.sdk.routing.TrafficRoute

/**
 * A marker on the map corresponding to the route point: start, finish, waypoint or event.
 */
class RoutePointMapObject(
    nativePtr: Long
) : MapObject(nativePtr) {
    /** Type of the point. */
    val kind: RoutePointKind
        get() = _kind()

    /** @getter Returns point coordinates. */
    /** @setter Sets point coordinates. */
    var point: GeoPoint
        get() = _point()
        set(value) {
            // The new coordinates go straight to the native object. The getter reads them back
            // from native code, so this class keeps no copy to update.
            _setPoint(value)
        }

    /** Channel for point coordinate change notifications. */
    val pointChannel: StatefulChannel<GeoPoint>
        get() = _pointChannel()

    /** Route to which the point belongs. */
    val route: TrafficRoute
        get() = _route()

    /**
     * @getter Returns index of the route on which point is located.
     */
    val routeIndex: RouteIndex
        get() = _routeIndex()

    /** Route point associated with the point on map. */
    val routePoint: RoutePoint
        get() = _routePoint()

    /**
     * Every property above calls one of these native accessors on each access. Nothing is cached
     * here, so two reads can differ if the point changes in between.
     */
    private external fun _kind(): RoutePointKind

    private external fun _point(): GeoPoint

    private external fun _setPoint(point: GeoPoint)

    private external fun _pointChannel(): StatefulChannel<GeoPoint>

    private external fun _route(): TrafficRoute

    private external fun _routeIndex(): RouteIndex

    private external fun _routePoint(): RoutePoint

    /**
     * This is kept empty so extension members can be declared on RoutePointMapObject.Companion.
     */
    companion object {

    }
}
