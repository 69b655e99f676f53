// Stand-in for the map SDK's native engine (a renderer, not rebuilt here): enumerations the engine reports and takes; the SDK's Kotlin code switches on them.
package ru.alneria.sdk.navigation

enum class BetterRouteResponse {
    ACCEPT,
    REJECT,
    TIMEOUT,
}

enum class InstructionManeuver {
    NONE,
    START,
    FINISH,
    ROAD_CROSSING,
    CROSSROAD_STRAIGHT,
    CROSSROAD_SLIGHTLY_LEFT,
    CROSSROAD_LEFT,
    CROSSROAD_SHARPLY_LEFT,
    CROSSROAD_SLIGHTLY_RIGHT,
    CROSSROAD_RIGHT,
    CROSSROAD_SHARPLY_RIGHT,
    CROSSROAD_KEEP_LEFT,
    CROSSROAD_KEEP_RIGHT,
    CROSSROAD_UTURN,
    ROUNDABOUT_FORWARD,
    ROUNDABOUT_LEFT_45,
    ROUNDABOUT_LEFT_90,
    ROUNDABOUT_LEFT_135,
    ROUNDABOUT_RIGHT_45,
    ROUNDABOUT_RIGHT_90,
    ROUNDABOUT_RIGHT_135,
    ROUNDABOUT_BACKWARD,
    ROUNDABOUT_EXIT,
    UTURN,
}

enum class State {
    DISABLED,
    ROUTE_SEARCH,
    NAVIGATION,
    FINISHED,
}
