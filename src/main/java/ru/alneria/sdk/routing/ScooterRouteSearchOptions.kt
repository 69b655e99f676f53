package ru.alneria.sdk.routing

/**
 * All avoidance flags default to true, and no areas are excluded by default.
 */
data class ScooterRouteSearchOptions(

    val avoidCarRoads: Boolean = true,

    // Не ехать по лестницам
    val avoidStairways: Boolean = true,

    // Не ехать по тоннелям и эстакадам
    val avoidUnderpassesAndOverpasses: Boolean = true,

    // Исключаемые области
    val excludedAreas: List<ExcludedArea> = listOf(),

) {
    companion object {}
}
