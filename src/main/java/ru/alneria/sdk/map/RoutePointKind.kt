package ru.alneria.sdk.map

/**
 * @relates RoutePointMapObject
 * Type of point on [TrafficRoute].
 */
enum class RoutePointKind(val value: Int) {
    /** Start point */
    START(0),

    /** Finish point */
    FINISH(1),

    /** Intermediate point between start and finish */
    INTERMEDIATE(2),

    /** Point where automatic speed enforcement camera set*/
    CAMERA(3),

    /** Accident on route */
    ACCIDENT(4),

    /** Road work on route */
    ROAD_WORK(5),

    /** Comment for road section */
    COMMENT(6),

    /** Road restriction on route */
    ROAD_RESTRICTION(7),

    /** Another events on route */
    OTHER_EVENT(8),

    /** Toll road point */
    TOLL_ROAD(9),

    /** Transport connection point */
    TRANSPORT_CONNECTION_POINT(10),

    /** Speed bump */
    HUMP(11),

    /** Gate */
    GATE(12),

    /** Barrier */
    BARRIER(13),

    /** Stairway */
    STAIRWAY(14),

    /** Indoor instruction. */
    INDOOR_INSTRUCTION(15),

    /** Bad road */
    BAD_ROAD(16),

    /** Public transport platform */
    PUBLIC_TRANSPORT_PLATFORM(17),

    /** Dirt road */
    GROUND(18),

    /** Gravel road */
    GRAVEL(19),

    /** Car road */
    CAR_ROAD(20),

    /** Bicycle road */
    BICYCLE_ROAD(21),

    /** Bicycle lane */
    BICYCLE_LANE(22),

    /** Traffic light */
    TRAFFIC_LIGHT(23);

    /**
     * The empty companion object lets extension members be declared on RoutePointKind.Companion.
     * Each entry carries an explicit value, so reordering entries changes ordinal without changing
     * value.
     */
    companion object {

    }
}
