package ru.alneria.sdk.navigation

import ru.alneria.sdk.routing.RoadEventRouteAttribute
import ru.alneria.sdk.routing.Traffic

/**
 * Содержит динамическую информацию о маршруте
 *
 * @property roadEvents События на маршруте
 * @property traffic Информация о пробках
 */
data class DynamicRouteInfo(
    val roadEvents: RoadEventRouteAttribute,
    val traffic: Traffic,
) {
    /**
     * The empty companion lets other files declare extension members on it.
     */
    companion object
}
