package ru.alneria.sdk.routing

import java.util.EnumSet

import ru.alneria.sdk.TimePoint

/**
 * Every field has a default. An empty transportTypes means all types. EnumSet is mutable, so
 * mutating it changes equals and hashCode.
 */
data class PublicTransportRouteSearchOptions(
    val startTime: TimePoint? = null,
    /**
     * При useSchedule=false маршруты вычисляются без учета времени подъезда
     * и отправления транспорта, при useSchedule=true — с его учетом.
     */
    val useSchedule: Boolean = false,
    /**
     * Типы общественного транспорта, которые будут использоваться в маршруте.
     * Если значение переменной пустое, то будут использоваться все возможные типы маршрутов,
     * иначе используются только заданные типы маршрутов.
     */
    val transportTypes: EnumSet<ru.alneria.sdk.routing.PublicTransportType> = EnumSet.noneOf(ru.alneria.sdk.routing.PublicTransportType::class.java)
) {
    companion object
}
