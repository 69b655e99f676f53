/*
 * Kotlin handle over a native navigation manager. The public constructor asks native code for a
 * pointer through _constructor and delegates to the pointer constructor. Every property getter
 * then forwards to a private native accessor on each read, returning the settings, providers,
 * selectors and controllers for the session. start and startSimulation control the session.
 * NavigationView and NavigationControl consume uiModel, mapFollowController and mapManager to
 * drive the map and the widgets.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.Context
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.map.RouteSourceSettings
import ru.alneria.sdk.routing.TrafficRoute
import ru.alneria.sdk.routing.TrafficRouter

/**
 * Navigation.
 */
public class NavigationManager: NativeObject {
    /**
     * Create navigation manager.
     *
     * @param platformContext Platform Context.
     */
    public constructor(
        platformContext: Context,
        trafficRouter: TrafficRouter? = null
    ) : this(_constructor(platformContext, trafficRouter))

    /**
     * Wraps an existing native pointer; this is also the target of the context-based constructor.
     */
    public constructor(nativePtr: Long) : super(nativePtr)

    /**
     * Starts without route options, unlike the overload below, which takes build options and an
     * optional traffic route.
     */
    public external fun start()

    /**
     * Start navigation.
     *
     * @param routeBuildOptions Options to initiate route.
     * @param trafficRoute Route with traffic jams.
     */
    public external fun start(routeBuildOptions: RouteBuildOptions, trafficRoute: TrafficRoute? = null)

    public external fun stop()

    /**
     * Fetched from native code on every read. NavigationView adds the result to its connections
     * and closes it on detach. NavigationControl closes the model it holds when replacing it.
     */
    public val uiModel: Model
        get() = _uiModel()
    private external fun _uiModel(): Model

    /**
     * Unlike start, this requires a traffic route.
     */
    public external fun startSimulation(
        routeBuildOptions: RouteBuildOptions,
        trafficRoute: TrafficRoute
    )

    public val myLocationMapObjectSourceProvider: MyLocationMapObjectSourceProvider
        get() = _myLocationMapObjectSourceProvider()
    private external fun _myLocationMapObjectSourceProvider(): MyLocationMapObjectSourceProvider

    public val routeMapObjectsProvider: RouteMapObjectsProvider
        get() = _routeMapObjectsProvider()
    private external fun _routeMapObjectsProvider(): RouteMapObjectsProvider

    public val routeMapSettings: RouteMapSettings
        get() = _routeMapSettings()
    private external fun _routeMapSettings(): RouteMapSettings

    /** Settings used for simulation purposes */
    public val simulationSettings: SimulationSettings
        get() = _simulationSettings()
    private external fun _simulationSettings(): SimulationSettings

    /**
     * Settings for route alternatives updater.
     */
    public val alternativeRoutesProviderSettings: AlternativeRoutesProviderSettings
        get() = _alternativeRoutesProviderSettings()
    private external fun _alternativeRoutesProviderSettings(): AlternativeRoutesProviderSettings

    /**
     * Route alternatives selector.
     */
    public val alternativeRouteSelector: AlternativeRouteSelector
        get() = _alternativeRouteSelector()
    private external fun _alternativeRouteSelector(): AlternativeRouteSelector

    /**
     * NavigationView copies its cameraBehaviour onto the map camera and enables following when a
     * map is attached.
     */
    public val mapFollowController: NavigationFollowController
        get() = _mapFollowController()
    private external fun _mapFollowController(): NavigationFollowController

    public val routeSourceSettings: RouteSourceSettings
        get() = _routeSourceSettings()
    private external fun _routeSourceSettings(): RouteSourceSettings

    public val routeRebuilder: RouteRebuilder
        get() = _routeRebuilder()
    private external fun _routeRebuilder(): RouteRebuilder

    public val zoomFollowSettings: ZoomFollowSettings
        get() = _zoomFollowSettings()
    private external fun _zoomFollowSettings(): ZoomFollowSettings

    public val mapLocationController: MapLocationController
        get() = _mapLocationController()
    private external fun _mapLocationController(): MapLocationController

    /**
     * Callers read this inside use, so the returned handle is closed right after addMap or
     * removeMap.
     */
    public val mapManager: MapManager
        get() = _mapManager()
    private external fun _mapManager(): MapManager

    public val voiceSelector: VoiceSelector
        get() = _voiceSelector()
    private external fun _voiceSelector(): VoiceSelector

    public val soundNotificationSettings: SoundNotificationSettings
        get() = _soundNotificationSettings()
    private external fun _soundNotificationSettings(): SoundNotificationSettings

    public val dynamicRouteInfoSettings: DynamicRouteInfoSettings
        get() = _dynamicRouteInfoSettings()
    private external fun _dynamicRouteInfoSettings(): DynamicRouteInfoSettings

    public val exceedSpeedLimitSettings : ExceedSpeedLimitSettings
        get() = _exceedSpeedLimitSettings()
    private external fun _exceedSpeedLimitSettings(): ExceedSpeedLimitSettings

    public val freeRoamSettings : FreeRoamSettings
        get() = _freeRoamSettings()
    private external fun _freeRoamSettings(): FreeRoamSettings

    public val freeRoamSelector : FreeRoamSelector
        get() = _freeRoamSelector()
    private external fun _freeRoamSelector(): FreeRoamSelector

    public val indoorDetector: IndoorDetector
        get() = _indoorDetector()
    private external fun _indoorDetector(): IndoorDetector

    public companion object {
        /**
         * Static native factory that returns the pointer for a new manager; trafficRouter may be
         * null, which is the default in the public constructor.
         */
        @JvmStatic
        private external fun _constructor(
            platformContext: Context,
            trafficRouter: TrafficRouter?
        ): Long
    }
}
