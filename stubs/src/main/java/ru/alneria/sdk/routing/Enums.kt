// Stand-in for the map SDK's native engine (a renderer, not rebuilt here): enumerations the engine reports and takes; the SDK's Kotlin code switches on them.
package ru.alneria.sdk.routing

enum class PublicTransportType {
    BUS,
    TROLLEYBUS,
    TRAM,
    SHUTTLE_BUS,
    METRO,
    SUBURBAN_TRAIN,
    FUNICULAR_RAILWAY,
    MONORAIL,
    WATERWAY_TRANSPORT,
    CABLE_CAR,
    SPEED_TRAM,
    PREMETRO,
    LIGHT_METRO,
    AEROEXPRESS,
    MOSCOW_CENTRAL_RING,
    MOSCOW_CENTRAL_DIAMETERS,
}

enum class CarInstructionCrossroadDirection {
    STRAIGHT,
    SLIGHTLY_LEFT,
    LEFT,
    SHARPLY_LEFT,
    SLIGHTLY_RIGHT,
    RIGHT,
    SHARPLY_RIGHT,
    KEEP_LEFT,
    KEEP_RIGHT,
    U_TURN,
}

enum class CarInstructionRoundaboutType {
    ENTRY,
    EXIT,
}

enum class ExcludedAreaSeverity {
    SOFT,
    HARD,
}

enum class ExcludedAreaType {
    POINT,
    POLYGON,
    POLYLINE,
}

enum class Obstacle {
    OTHER,
    STAIRS,
    UNDERPASS,
    OVERPASS,
}

enum class ObstaclePassLimitation {
    UNLIMITED,
    LIMITED,
}

enum class PedestrianInstructionCrossroadLandmark {
    NONE,
    STAIRS,
    UNDERPASS,
    OVERPASS,
}

enum class PedestrianInstructionCrossroadManeuverDirection {
    STRAIGHT,
    LEFT,
    RIGHT,
}

enum class PedestrianInstructionIndoorFloorChangeType {
    UNDEFINED,
    ELEVATOR,
    STAIRS,
    ESCALATOR,
}

enum class RoadRule {
    RIGHT_HAND_TRAFFIC,
    LEFT_HAND_TRAFFIC,
}

enum class RoadSurface {
    UNDEFINED,
    PAVED,
    UNPAVED,
}

enum class RoadType {
    UNDEFINED,
    HIGHWAY,
    ROAD,
    STREET,
}

enum class RouteCameraDirection {
    ALONG,
    AGAINST,
    BOTH,
}

enum class RouteCameraPurpose {
    SPEED_CONTROL,
    AVERAGE_SPEED_CONTROL,
    NO_STOPPING_CONTROL,
    LANE_CONTROL,
}

enum class RouteExitSignTableColor {
    UNDEFINED,
    WHITE,
    GREEN,
    BLUE,
    YELLOW,
}

enum class RouteExitSignType {
    UNDEFINED,
    EXIT,
    EXIT_NUMBER,
}

enum class RouteLaneManeuver {
    UNDEFINED,
    STRAIGHT,
    LEFT,
    RIGHT,
    SLIGHTLY_LEFT,
    SLIGHTLY_RIGHT,
    SHARPLY_LEFT,
    SHARPLY_RIGHT,
    U_TURN,
}

enum class RouteSearchType {
    JAM,
    STATISTIC,
}

enum class RouterType {
    HYBRID,
    ONLINE,
    OFFLINE,
}

enum class ScooterInstructionCrossroadLandmark {
    NONE,
    STAIRS,
    UNDERPASS,
    OVERPASS,
}

enum class ScooterInstructionCrossroadManeuverDirection {
    STRAIGHT,
    LEFT,
    RIGHT,
}

enum class CarBriefRouteInfoTrafficSpeed {
    UNDEFINED,
    FAST,
    NORMAL,
    SLOW,
}
