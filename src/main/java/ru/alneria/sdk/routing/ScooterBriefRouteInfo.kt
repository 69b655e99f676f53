package ru.alneria.sdk.routing

/**
 * Summary of a scooter route: its length plus one major landmark.
 */
data class ScooterBriefRouteInfo(
    /**
     * Длина маршрута.
     */
    val length: RouteDistance,
    /**
     * Крупный ориентир на маршруте.
     */
    val landmark: String
) {
    companion object
}
