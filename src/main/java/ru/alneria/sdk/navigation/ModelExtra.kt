package ru.alneria.sdk.navigation

import ru.alneria.sdk.Duration

/// Return duration of the route to the final position.
///
/// Nil is returned if the current position on the route is unknown.
val Model.duration: Duration? get() {
    // A null position returns null without reading dynamicRouteInfo.
    return routePosition?.let {
        dynamicRouteInfo.traffic.durations.calculateDuration(it)
    }
}

/// Return true if navigation in free run mode.
val Model.isFreeRoam get() = state != State.DISABLED && route.routeBuildOptions == null
