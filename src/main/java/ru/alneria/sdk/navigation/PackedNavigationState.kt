package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.routing.RoutePoint
import ru.alneria.sdk.routing.RouteSearchOptions
import ru.alneria.sdk.routing.RouteSearchPoint
import ru.alneria.sdk.routing.TrafficRoute

/**
 * Contains all the information necessary for the continuation of navigation.
 *
 * The state is serialized to bytes by calling [PackedNavigationState].[toBytes].
 * The state [PackedNavigationState] is deserialized from bytes by calling [PackedNavigationState.fromBytes]
 * method.
 */
public class PackedNavigationState(nativePtr: Long) : NativeObject(nativePtr) {

    /**
     * Traffic route for navigation.
     */
    public var trafficRoute: TrafficRoute
        get() = _trafficRoute()
        set(value) = _setTrafficRoute(value)

    /**
     * The options for the traffic route finding that used in navigation, or `null`.
     */
    public var routeSearchOptions: RouteSearchOptions?
        get() = _routeSearchOptions()
        set(value) = _setRouteSearchOptions(value)

    /**
     * Destination point or `null` if there is no destination point.
     */
    public var finishPoint: RouteSearchPoint?
        get() = _finishPoint()
        set(value) = _setFinishPoint(value)

    /**
     * Current (last) position of the user on the route.
     */
    public var routePosition: RoutePoint?
        get() = _routePosition()
        set(value) = _setRoutePosition(value)

    /** Status of the last saved navigation. */
    public var state: State
        get() = _state()
        set(value) = _setState(value)

    /**
     * Serialize [PackedNavigationState] to byte array.
     *
     * @return array of bytes.
     */
    public external fun toBytes(): ByteArray

    /**
     * Every property get and set calls into native code on each access; nothing is cached on the
     * Kotlin side.
     */
    private external fun _trafficRoute(): TrafficRoute
    private external fun _setTrafficRoute(trafficRoute: TrafficRoute)
    /**
     * Only trafficRoute and state are non-nullable; the other three fields accept null through
     * their setters.
     */
    private external fun _routeSearchOptions(): RouteSearchOptions?
    private external fun _setRouteSearchOptions(routeSearchOptions: RouteSearchOptions?)
    private external fun _finishPoint(): RouteSearchPoint?
    private external fun _setFinishPoint(finishPoint: RouteSearchPoint?)
    private external fun _routePosition(): RoutePoint?
    private external fun _setRoutePosition(routePosition: RoutePoint?)
    private external fun _state(): State
    private external fun _setState(state: State)

    public companion object {
        /**
         * Factory method to create a packed navigation state from [TrafficRoute].
         *
         * @param trafficRoute traffic route for navigation.
         * @param routeSearchOptions options for the traffic route finding.
         * @param finishPoint the final point of the route or `null` if there is no final point.
         * @param routePosition the position of the user on the route or `null` if it hadn't been set.
         * @param state navigation state. By default it is disabled.
         */
        @JvmStatic
        public external fun of(
            trafficRoute: TrafficRoute,
            routeSearchOptions: RouteSearchOptions? = null,
            finishPoint: RouteSearchPoint? = null,
            routePosition: RoutePoint? = null,
            state: State = State.DISABLED,
        ): PackedNavigationState

        /**
         * Deserialize [PackedNavigationState] from byte array.
         *
         * @param data serialized instance of [PackedNavigationState].
         *
         * @return [PackedNavigationState].
         */
        @JvmStatic
        public external fun fromBytes(data: ByteArray): PackedNavigationState

        @JvmStatic
        public external fun fromModel(model: Model): PackedNavigationState
    }
}
