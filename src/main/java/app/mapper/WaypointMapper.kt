package app.mapper

import app.driver.model.GeoPoint2
import app.driver.model.TollCost
import app.driver.model.Waypoint
import com.obsazo.taxi.rides.core.datasource.data.PointResponseData
import com.obsazo.taxi.rides.core.datasource.data.TollCostResponseData
import com.obsazo.taxi.rides.core.datasource.data.WaypointResponse
import java.math.BigDecimal

/**
 * Маппер маршрута. Превращает [WaypointResponse] в [Waypoint].
 *
 * Делает два преобразования:
 * - переводит [TollCostResponseData] в [TollCost];
 * - достаёт координаты из точек маршрута и строит [GeoPoint2].
 */
object WaypointMapper {

    /**
     * Превращает [TollCostResponseData] в [TollCost].
     *
     * @param data ответ бэкенда со сведениями о платных дорогах (или `null`, если их нет).
     * @return [TollCost]; при `null`-`data` - нулевая стоимость в пустой валюте.
     */
    private fun mapTollCost(data: TollCostResponseData?): TollCost {
        // Missing data or value gives zero cost. A missing currency gives an empty string.
        return TollCost(
            value = data?.value ?: BigDecimal.ZERO,
            currency = data?.currency.orEmpty(),
        )
    }

    /**
     * Превращает точку маршрута ([PointResponseData]) в [GeoPoint2].
     *
     * Поля бэкенда `latAlias`/`lngAlias` раскладываются в [GeoPoint2]: `lat = latAlias`,
     * `lon = lngAlias`. Без любой из координат точка неполна и пропускается.
     *
     * @param response ответ бэкенда с одной точкой маршрута.
     * @return [GeoPoint2] либо `null`, если координаты не заданы.
     */
    fun mapPoint(response: PointResponseData): GeoPoint2? {
        // A point missing either alias coordinate is dropped, so the 0.0 fallbacks below are never
        // reached.
        if (response.latAlias == null || response.lngAlias == null) return null
        return GeoPoint2(
            latitude = response.latAlias ?: 0.0,
            longitude = response.lngAlias ?: 0.0,
        )
    }

    /**
     * Превращает [WaypointResponse] в [Waypoint].
     *
     * @param response ответ бэкенда с маршрутом.
     * @return [Waypoint] с точками маршрута и сведениями о платных дорогах; при отсутствии элементов -
     * `status = "error"`, `duration = distance = 0`.
     */
    fun mapWaypoint(response: WaypointResponse): Waypoint {
        // Only the first item is read and later ones are ignored. An empty or absent list gives
        // status "error" with zero duration and distance.
        val item = response.items?.firstOrNull()
        return Waypoint(
            status = item?.status ?: "error",
            duration = item?.duration ?: 0,
            distance = item?.distance ?: 0,
            tollsState = item?.tollsState.orEmpty(),
            tollCost = mapTollCost(item?.tollCost),
            points = item?.points?.mapNotNull { p ->
                val lng = p.lng
                val lat = p.lat
                // These points read lat/lng, not the alias fields used by mapPoint. A point
                // missing either value is dropped.
                if (lng != null && lat != null) GeoPoint2(longitude = lng, latitude = lat) else null
            } ?: emptyList(),
        )
    }
}
