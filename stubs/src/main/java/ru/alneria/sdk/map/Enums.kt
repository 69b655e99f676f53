// Stand-in for the map SDK's native engine (a renderer, not rebuilt here): enumerations the engine reports and takes; the SDK's Kotlin code switches on them.
package ru.alneria.sdk.map

enum class AnimationMode {
    DEFAULT,
    LINEAR,
}

enum class Alignment {
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    TOP_LEFT,
    TOP_RIGHT,
}

enum class CalloutVisualizationMode {
    DEFAULT,
    ACTIVE_ONLY,
}

enum class CameraState {
    FREE,
    BUSY,
    FLY,
    FOLLOW_POSITION,
}

enum class FollowBearing {
    OFF,
    ON,
}

enum class FollowStyleZoom {
    OFF,
    ON,
}

enum class FollowTilt {
    OFF,
    ON,
}

enum class IndoorManagerState {
    ENABLED,
    DISABLED,
}

enum class MapRotationDirection {
    CLOCKWISE,
    COUNTERCLOCKWISE,
}

enum class MapScalingDirection {
    ZOOM_IN,
    ZOOM_OUT,
}

enum class MapShiftDirection {
    LEFT,
    RIGHT,
    UP,
    DOWN,
}

enum class RouteMapObjectCalloutLabelDisplayMode {
    ABSOLUTE_VALUES,
    RELATIVE_VALUES,
}

enum class RouteMapObjectPassedDistanceVisualization {
    NONE,
    HIDDEN,
    GRAYED,
}

enum class RouteVisualizationType {
    NORMAL,
    SIMPLE,
}

enum class ZoomControlButton {
    ZOOM_IN,
    ZOOM_OUT,
}

enum class RouteMapObjectCalloutLabelFlag(val value: Int) {
    DURATION(0x1),
    LENGTH(0x2),
    ARRIVAL_TIME(0x4),
    TOLL(0x8),
}

enum class RouteMapObjectPermanentDisplayFlag(val value: Int) {
    ROAD_EVENTS(0x1),
    TRAFFIC_LIGHTS(0x2),
    CAMERAS(0x4),
    MANEUVERS(0x8),
}
