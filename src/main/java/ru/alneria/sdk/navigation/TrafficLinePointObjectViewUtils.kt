/*
 * Maps each point type to drawable resources: a large icon whose variant follows the side the
 * points are drawn on, and a small icon that is the same for both sides.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.R

/** Иконки на обычном фоне. */
internal fun TrafficLinePointObject.Type.toNormalIcon(position: TrafficLineControl.PointObjectsPosition): Int {
    // Both nested when expressions cover every enum value, so a new type must get a drawable for
    // each side before this compiles.
    return when (position) {
        TrafficLineControl.PointObjectsPosition.LEFT -> when (this) {
            TrafficLinePointObject.Type.ACCIDENT -> R.drawable.dgis_navigator_traffic_line_accident_left
            TrafficLinePointObject.Type.ROAD_WORKS -> R.drawable.dgis_navigator_traffic_line_roadworks_left
            TrafficLinePointObject.Type.INTERMEDIATE_POINT -> R.drawable.dgis_navigator_traffic_line_intermediate_point_left
        }
        TrafficLineControl.PointObjectsPosition.RIGHT -> when (this) {
            TrafficLinePointObject.Type.ACCIDENT -> R.drawable.dgis_navigator_traffic_line_accident
            TrafficLinePointObject.Type.ROAD_WORKS -> R.drawable.dgis_navigator_traffic_line_roadworks
            TrafficLinePointObject.Type.INTERMEDIATE_POINT -> R.drawable.dgis_navigator_traffic_line_intermediate_point
        }
    }
}

/** Иконки в очень маленьком размере. */
internal fun TrafficLinePointObject.Type.toSmallIcon(): Int {
    // Small icons take no side argument, so left and right use the same drawable.
    return when (this) {
        TrafficLinePointObject.Type.ACCIDENT -> R.drawable.dgis_navigator_traffic_line_accident_small
        TrafficLinePointObject.Type.ROAD_WORKS -> R.drawable.dgis_navigator_traffic_line_roadworks_small
        TrafficLinePointObject.Type.INTERMEDIATE_POINT -> R.drawable.dgis_navigator_traffic_line_intermediate_point_small
    }
}
