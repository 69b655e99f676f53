package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.positioning.Location
import ru.alneria.sdk.routing.RoutePoint

/// Represents all current information about the user's navigation:
/// - route to navigate
/// - current user's position
/// - current position on the route
/// - dynamic information about the route
/// - information about exceeding the speed limit
/// - information about better route if exists
class Model(nativePtr: Long) : ru.alneria.sdk.NativeObject(nativePtr) {
    companion object

    /**
     * Each property below calls native code on every read; nothing is cached on the Kotlin side.
     */
    private external fun _state(): State
    /**
     * Channel getters also call native code on every read, so keep the returned channel when it is
     * used more than once.
     */
    private external fun _stateChannel(): StatefulChannel<State>

    /**
     * May be null; callers must handle a missing location.
     */
    private external fun _location(): ru.alneria.sdk.positioning.Location?
    private external fun _locationChannel(): StatefulChannel<ru.alneria.sdk.positioning.Location>

    private external fun _locationAvailable(): Boolean
    private external fun _locationAvailableChannel(): StatefulChannel<Boolean>

    private external fun _exceedingMaxSpeedLimit(): Boolean
    private external fun _exceedingMaxSpeedLimitChannel(): StatefulChannel<Boolean>

    /**
     * Both the value and its channel's elements may be null when no better route exists.
     */
    private external fun _betterRoute(): BetterRouteInfo?
    private external fun _betterRouteChannel(): StatefulChannel<BetterRouteInfo?>

    /**
     * Never null; free roam is detected through routeBuildOptions being null instead.
     */
    private external fun _route(): RouteInfo
    private external fun _routeChannel(): StatefulChannel<RouteInfo>

    private external fun _dynamicRouteInfo(): DynamicRouteInfo
    private external fun _dynamicRouteInfoChannel(): StatefulChannel<DynamicRouteInfo>

    /**
     * Null when the position on the route cannot be determined; Model.duration then returns null.
     */
    private external fun _routePosition(): ru.alneria.sdk.routing.RoutePoint?
    private external fun _routePositionChannel(): StatefulChannel<ru.alneria.sdk.routing.RoutePoint?>

    /// State of navigation.
    val state get() = _state()

    /// Channel for notification observers about [state] updates.
    val stateChannel get() = _stateChannel()

    /// Last location position.
    val location get() = _location()

    /// Channel for notification observers about [location] updates.
    val locationChannel get() = _locationChannel()

    /// Flag represents availability of fresh location updates.
    val locationAvailable get() = _locationAvailable()

    /// Channel for notification observers about [locationAvailable] updates.
    val locationAvailableChannel get() = _locationAvailableChannel()

    /// Flag indicating that the user could receive a violation when moving at current speed.
    val exceedingMaxSpeedLimit get() = _exceedingMaxSpeedLimit()

    /// Channel for notification observers about [exceedingMaxSpeedLimit] updates.
    val exceedingMaxSpeedLimitChannel get() = _exceedingMaxSpeedLimitChannel()

    /// Available better route if exists.
    val betterRoute get() = _betterRoute()

    /// Channel for notification observers about [betterRoute] updates.
    val betterRouteChannel get() = _betterRouteChannel()

    /// Current route.
    val route get() = _route()

    /// Channel for notification observers about [route] updates.
    val routeChannel get() = _routeChannel()

    /// Dynamic information about the current route.
    val dynamicRouteInfo get() = _dynamicRouteInfo()

    /// Channel for notification observers about [dynamicRouteInfo] updates.
    val dynamicRouteInfoChannel get() = _dynamicRouteInfoChannel()

    /// Return: The nearest position on route, nil if there are problem with determining the position.
    val routePosition get() = _routePosition()

    /// Channel for notification observers about [routePosition] updates.
    val routePositionChannel get() = _routePositionChannel()

    /// Send your choice about better route from the user to navigator.
    ///
    /// @param response: User choice for [betterRoute].
    external fun betterRouteResponse(response: BetterRouteResponse)
}
