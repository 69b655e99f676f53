package ru.alneria.sdk.navigation

import ru.alneria.sdk.road_events.RoadEventType
import ru.alneria.sdk.routing.GeoPointRouteEntry
import ru.alneria.sdk.routing.RoadEventRouteEntry

/**
 * Создаёт класс для отображения события.
 * Поддерживаемые события: [RoadEventType.ACCIDENT] и [RoadEventType.ROAD_WORKS], для остальных возвращает null.
 * @param routeLength Длина маршрута, по которой будет производиться расчёт позиции.
 */
private fun RoadEventRouteEntry.toPointObject(routeLength: Double): TrafficLinePointObject? {
    val type = when (value.eventType) {
        RoadEventType.ACCIDENT -> TrafficLinePointObject.Type.ACCIDENT
        RoadEventType.ROAD_WORKS -> TrafficLinePointObject.Type.ROAD_WORKS
        else -> return null
    }
    // The position is the share of the route covered at the event, in millimeters: 250000 mm on a
    // 1000000 mm route gives 0.25. routeLength must be in millimeters for the result to stay
    // within [0,1].
    return TrafficLinePointObject(
        position = (point.distance.millimeters / routeLength).toFloat(),
        type = type
    )
}

private fun GeoPointRouteEntry.toPointObject(routeLength: Double, text: String): TrafficLinePointObject {
    return TrafficLinePointObject(
        position = (point.distance.millimeters / routeLength).toFloat(),
        type = TrafficLinePointObject.Type.INTERMEDIATE_POINT,
        text = text
    )
}

/**
 * Возвращает список всех событий на линии пробок.
 * @param routeLength Длина маршрута.
 * @param events События на маршруте.
 */
fun getPointObjects(
    routeLength: Double,
    events: List<RoadEventRouteEntry>,
    intermediatePoints: List<GeoPointRouteEntry>
): List<TrafficLinePointObject> {
    // This avoids dividing by zero, which would give NaN or infinite positions.
    if (routeLength == 0.0) return listOf()

    // Events whose type is not an accident or road works are dropped here.
    val eventsObjects = events.mapNotNull { it.toPointObject(routeLength) }

    // Intermediate points are labelled 1, 2, 3 and so on in list order.
    val intermediatePointsObjects = intermediatePoints.mapIndexed { i, it ->
        it.toPointObject(routeLength, (i + 1).toString())
    }

    // Events come first, then intermediate points; the result is not sorted by position.
    return eventsObjects + intermediatePointsObjects
}
