package ru.alneria.sdk.navigation

import ru.alneria.sdk.Duration
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.routing.RouteDistance
import ru.alneria.sdk.routing.RouterType

/**
 * Settings class that stores configuration parameters for the AlternativeRoutesProvider.
 */
class AlternativeRoutesProviderSettings(nativePtr: Long) : NativeObject(nativePtr) 
{
    /** Configures alternatives provider to use routes with traffic. */
    var routerType: RouterType
        get() = _routerType()
        set(value) {
            // Every property here reads and writes native state directly; no value is kept on the
            // Kotlin side.
            _setRouterType(value)
        }

    /** Switches periodic routes search. */
    var alternativeRoutesEnabled: Boolean
        get() = _alternativeRoutesEnabled()
        set(value) {
            _setAlternativeRoutesEnabled(value)
        }

    /** Switches on search for a better route. */
    var betterRouteEnabled: Boolean
        get() = _betterRouteEnabled()
        set(value) {
            _setBetterRouteEnabled(value)
        }

    /** Maximum acceptable length difference between better route and traffic route.
     *
     * May be used in conjunction with betterRouteTimeCostThreshold.
     */
    var betterRouteLengthThreshold: RouteDistance
        get() = _betterRouteLengthThreshold()
        set(value) {
            // Together with betterRouteTimeCostThreshold, this bounds how far a better route may
            // differ from the traffic route.
            _setBetterRouteLengthThreshold(value)
        }

    /** Maximum acceptable time difference between better route and traffic route.
     *
     * May be used in conjunction with betterRouteLengthThreshold.
     */
    var betterRouteTimeCostThreshold: Duration
        get() = _betterRouteTimeCostThreshold()
        set(value) {
            _setBetterRouteTimeCostThreshold(value)
        }

    /** Time interval between search for alternative routes. */
    var routeSearchDelay: Duration
        get() = _routeSearchDelay()
        set(value) {
            _setRouteSearchDelay(value)
        }

    /**
     * These native accessors back the properties above, one getter and one setter per property.
     */
    private external fun _routerType(): RouterType

    private external fun _setRouterType(routerType: RouterType)

    private external fun _alternativeRoutesEnabled(): Boolean

    private external fun _setAlternativeRoutesEnabled(enabled: Boolean)

    private external fun _betterRouteEnabled(): Boolean

    private external fun _setBetterRouteEnabled(enabled: Boolean)

    private external fun _betterRouteLengthThreshold(): RouteDistance

    private external fun _setBetterRouteLengthThreshold(threshold: RouteDistance)

    private external fun _betterRouteTimeCostThreshold(): Duration

    private external fun _setBetterRouteTimeCostThreshold(threshold: Duration)

    private external fun _routeSearchDelay(): Duration

    private external fun _setRouteSearchDelay(delay: Duration)

    /**
     * This companion is empty, but it lets callers declare extension functions on
     * AlternativeRoutesProviderSettings.Companion.
     */
    public companion object
}
