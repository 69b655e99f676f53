/*
 * Wraps a native router handle used for route searches. Every public call goes through an external
 * function and returns a Future, so results arrive asynchronously.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.Context
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject

class TrafficRouter internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Native code builds the handle from the context and the router type, which is HYBRID unless
     * given. The handle is then passed to the internal constructor.
     */
    constructor(context: Context, routerType: RouterType = RouterType.HYBRID) : this(
        _constructor(
            context,
            routerType,
        )
    )

    /**
     * Each read calls native code again, because the getter caches nothing.
     */
    val truckPassZonePasses: Future<List<TruckPassZonePass>>
        get() {
            return _truckPassZonePasses()
        }

    external fun requestRoute(
        request: ByteArray,
        serverEndpoint: String,
    ): Future<List<TrafficRoute>>
    external fun findRoute(
        startPoint: RouteSearchPoint,
        finishPoint: RouteSearchPoint,
        routeSearchOptions: RouteSearchOptions,
        intermediatePoints: List<RouteSearchPoint> = emptyList(),
    ): Future<List<TrafficRoute>>
    external fun findBriefRouteInfos(
        searchPoints: List<BriefRouteInfoSearchPoints>,
        routeSearchOptions: RouteSearchOptions,
    ): Future<List<BriefRouteInfo>>

    private external fun _truckPassZonePasses(): Future<List<TruckPassZonePass>>
    companion object {
        @JvmStatic
        private external fun _constructor(context: Context, routerType: RouterType): Long
    }
}
