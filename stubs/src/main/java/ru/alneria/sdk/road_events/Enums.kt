// Stand-in for the map SDK's native engine (a renderer, not rebuilt here): enumerations the engine reports and takes; the SDK's Kotlin code switches on them.
package ru.alneria.sdk.road_events

enum class RoadEventType {
    OTHER,
    ACCIDENT,
    ROAD_WORKS,
    CAMERA,
    ROAD_RESTRICTION,
    COMMENT,
}

enum class Lane {
    LEFT,
    CENTER,
    RIGHT,
}
