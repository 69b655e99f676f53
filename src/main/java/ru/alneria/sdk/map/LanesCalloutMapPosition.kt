package ru.alneria.sdk.map

import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.routing.RoutePoint

/**
 * As a data class, equality and hashing compare mapId, routePoint and geoPoint.
 */
data class LanesCalloutMapPosition(
    /** Id объекта на который добавляется дополнительный view */
    val mapId: MapId,
    /** Позиция на маршруте */
    val routePoint: RoutePoint,
    /** Координаты отображения на видимую область карты */
    val geoPoint: GeoPoint
) {
    /** @suppress */
    companion object
}
