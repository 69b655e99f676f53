package ru.alneria.sdk.routing

import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Исключенные участки для маршрутов.
 *
 * @property type - тип исключаемой области.
 * @property severity - серьезность исключаемой области.
 * @property extent - границы исключаемой области.
 * @property points - точки исключаемой области.
 */

data class ExcludedArea(val type: ExcludedAreaType = ExcludedAreaType.POINT, val severity: ExcludedAreaSeverity = ExcludedAreaSeverity.SOFT, val extent: RouteDistance, val points: List<GeoPoint>) {
    /**
     * Empty companion object lets extension functions be declared on ExcludedArea itself, as
     * ExcludedArea.foo().
     */
    companion object
}
