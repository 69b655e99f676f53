package ru.alneria.sdk.routing

import ru.alneria.sdk.map.RoadEventMapObject

/**
 * Маршрутная запись, описывающая дорожное событие в маршруте.
 */

data class RoadEventMapObjectRouteEntry(

    /** Точка маршрута */
    val point: RoutePoint,

    /** Значение */
    val value: RoadEventMapObject,
) {
    /**
     * Equality, hashCode and copy all use both point and value.
     */
    companion object
}
