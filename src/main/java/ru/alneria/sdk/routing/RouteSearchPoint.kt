package ru.alneria.sdk.routing

import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.LevelId
import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Точка, через которую требуется проложить маршрут.
 */
data class RouteSearchPoint
/**
 * Создает точку, через которую требуется проложить маршрут.
 *
 * @param coordinates Координаты точки.
 * @param course Угол направления движения.
 * Значение по умолчанию - [null].
 * @param objectId Идентификатор здания, в котором находится точка.
 * Значение по умолчанию - DgisObjectId(0, 0).
 * @param levelId Идентификатор уровня здания, на котором находится точка.
 * Значение по умолчанию - [null].
 */(
    val coordinates: GeoPoint,
    val course: Bearing? = null,
    /**
     * Идентификатор здания, в котором находится точка.
     */
    val objectId: DgisObjectId = DgisObjectId(0L, 0L),
    /**
     * Идентификатор уровня здания, на котором находится точка.
     */
    val levelId: LevelId? = null
) {
    // An empty companion object lets extension functions be declared on
    // RouteSearchPoint.Companion. Note that objectId defaults to DgisObjectId(0, 0) rather than
    // null.
    companion object
}
