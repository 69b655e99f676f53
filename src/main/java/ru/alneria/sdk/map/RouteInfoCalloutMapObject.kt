/*
 * Read-only view of a route callout map object that can only be built from an existing native
 * pointer: each property calls a private JNI function to get the route point, route index or
 * traffic route.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.routing.RouteIndex
import ru.alneria.sdk.routing.RoutePoint
import ru.alneria.sdk.routing.TrafficRoute

public class RouteInfoCalloutMapObject internal constructor(nativePointer: Long) : MapObject(nativePointer) {

    public val routePoint: RoutePoint
        get() = _routePoint()

    public val routeIndex: RouteIndex
        get() = _routeIndex()

    public val route: TrafficRoute
        get() = _route()

    private external fun _routePoint(): RoutePoint

    private external fun _routeIndex(): RouteIndex

    private external fun _route(): TrafficRoute

    companion object
}
