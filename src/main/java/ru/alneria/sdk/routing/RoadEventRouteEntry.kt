package ru.alneria.sdk.routing

import ru.alneria.sdk.navigation.BriefRoadEvent

/**
 * Маршрутная запись для событий дорожного движения.
 */
data class RoadEventRouteEntry(

    /** Точка маршрута */
    val point: RoutePoint,

    /** Значение */
    val value: BriefRoadEvent,
) {
    /**
     * Two entries are equal only when both point and value match.
     */
    companion object
}
