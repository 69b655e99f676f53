package ru.alneria.sdk.navigation

import ru.alneria.sdk.routing.Route
import ru.alneria.sdk.routing.RoutePoint
import ru.alneria.sdk.routing.RouteLevelInfoRouteLongAttribute

/**
 * Выясняет, находится ли точка на маршруте в здании
 * @param position текущая позиция
 * @return true, если текущий участок маршрута находится внутри здания
 */
fun Route.isIndoor(position: RoutePoint?): Boolean =
    levels.use { it.isIndoor(position) }

/**
 * Выясняет, находится ли точка в индорном сегменте
 * @param position текущая позиция
 * @return true, если текущий участок маршрута находится внутри здания
 */
fun RouteLevelInfoRouteLongAttribute.isIndoor(position: RoutePoint?): Boolean {
    // A null position has no place on the route, so it counts as not indoor.
    if (position == null) return false
    val entry = entry(position)
    // Indoor only when an entry exists and both beginId and endId are set; any missing part yields
    // false.
    return entry?.value?.let { it.beginId != null && it.endId != null } ?: false
}
