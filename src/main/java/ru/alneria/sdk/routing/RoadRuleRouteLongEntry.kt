package ru.alneria.sdk.routing

/**
 * Маршрутная запись, описывающая участок с правилами дорожного движения.
 */
data class RoadRuleRouteLongEntry(

    /** Точка маршрута */
    val point: RoutePoint,

    /** Длина */
    val length: RouteDistance,

    /** Значение */
    val value: RoadRule,
) {
    /**
     * Equality and copy cover all three fields, including length.
     */
    companion object
}
