package ru.alneria.sdk.map

/**
 * Type of displayed objects
 * @property value integer value of flag
 */
public enum class RouteMapObjectDisplayFlag(public val value: kotlin.Int) {
    /**
     * Enables displaying route parts.
     * For each route part flow geometry is displayed along with marker for longest jam.
     */
    ROUTE_PARTS(0x1),
    /**
     * Enables displaying start point of the route.
     */
    START_POINT(0x2),
    /**
     * Enables displaying finish point of the route.
     */
    FINISH_POINT(0x4),
    /**
     * Enables displaying intermediate points of the route.
     */
    INTERMEDIATE_POINTS(0x8),
    /**
     * Enables displaying transport connection points.
     */
    TRANSPORT_CONNECTION_POINTS(0x10),
    /**
     * Enables displaying maneuver points
     */
    MANEUVERS(0x20),
    /**
     * Enables displaying speed and red-light cameras along the route.
     */
    CAMERAS(0x40),
    /**
     * Enables displaying humps along the route.
     */
    HUMPS(0x80),
    /**
     * Enables displaying barriers along the route.
     */
    BARRIERS(0x100),
    /**
     * Enables displaying gates along the route.
     */
    GATES(0x200),
    /**
     * Enables displaying stairways along the route.
     */
    STAIRWAYS(0x400),
    /**
     * Enables displaying public transport platforms along the route.
     */
    PUBLIC_TRANSPORT_PLATFORMS(0x1000),
    /**
     * Enables displaying accidents along the route.
     */
    ACCIDENTS(0x2000),
    /**
     * Enables displaying road works along the route.
     */
    ROAD_WORKS(0x4000),
    /**
     * Enables displaying comments along the route.
     */
    COMMENTS(0x8000),
    /**
     * Enables displaying road restrictions along the route.
     */
    ROAD_RESTRICTIONS(0x10000),
    /**
     * Enables displaying other events along the route.
     */
    OTHER_EVENTS(0x20000),
    /**
     * Enables displaying toll roads along the route.
     */
    TOLL_ROADS(0x40000),
    /**
     * Enables displaying lane bubbles along the route.
     */
    LANES_BUBBLES(0x80000),
    /**
     * Enables displaying bubbles along the route.
     */
    BUBBLES(0x100000),
    /**
     * Enables displaying indoor instructions along the route.
     */
    INDOOR_INSTRUCTIONS(0x200000),
    /**
     * Enables displaying floor switches.
     */
    INACTIVE_FLOORS(0x400000),
    /**
     * Enables displaying traffic lights along the route.
     */
    TRAFFIC_LIGHTS(0x800000),
    /**
     * Enables displaying immersive route parts.
     */
    IMMERSIVE_ROUTE_PARTS(0x1000000);

    /**
     * Every flag is a distinct single bit, so a set maps to one Int by OR. For example,
     * START_POINT, FINISH_POINT and MANEUVERS give 0x2 | 0x4 | 0x20 = 0x26. A new entry needs a
     * bit no other entry uses. The empty companion lets other code declare extension functions on
     * RouteMapObjectDisplayFlag.Companion.
     */
    companion object
}
