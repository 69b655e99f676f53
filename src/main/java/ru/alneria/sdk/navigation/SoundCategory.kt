/*
 * Lists sound notification categories, each carrying a distinct single-bit Int value. Because the
 * bits don't overlap, values can be ORed together and tested independently.
 */
package ru.alneria.sdk.navigation

enum class SoundCategory(val value: Int) {
    CROSSROAD_CAMERAS(1 shl 0),
    LANE_CAMERAS(1 shl 2),
    NO_STOPPING_CONTROL_CAMERAS(1 shl 3),
    ROAD_MARKING_CAMERAS(1 shl 4),
    AVERAGE_SPEED_CAMERAS(1 shl 5),
    MAX_SPEED_CAMERAS(1 shl 6),
    ACCIDENTS(1 shl 7),
    ROAD_WORKS(1 shl 8),
    TOLLS(1 shl 9),
    EXCEED_SPEED_LIMITS(1 shl 10),
    INTERMEDIATE_POINTS(1 shl 11),
    ROUTE_REBUILD(1 shl 12),
    INSTRUCTIONS(1 shl 13),
    OBSTACLES(1 shl 14),
    ROAD_SUBTYPES(1 shl 15),
    LOST_LOCATION(1 shl 16),
    ROUTE_END(1 shl 17);


    companion object {
    }
}
