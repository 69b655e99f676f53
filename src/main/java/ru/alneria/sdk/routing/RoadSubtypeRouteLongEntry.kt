package ru.alneria.sdk.routing

/**
 * Маршрутная запись, описывающая участок с заданной длиной и указанным подтипом.
 */
data class RoadSubtypeRouteLongEntry(

    /** Точка маршрута */
    val point: RoutePoint,

    /** Длина */
    val length: RouteDistance,

    /** Значение */
    val value: RoadSubtype,
) {
    /**
     * Equality and copy use point, length and value together.
     */
    companion object
}
