/*
 * Describes the rectangular area around a route as two corner locations. fromPoints clamps each
 * point's latitude and longitude with MapBoundsCalculator, wraps each point in e_2 and passes the
 * list to a_2.g. It then wraps the result in RouteBoundsImpl, which reads the corners from it.
 */
package geo

import ak.a_2
import ak.e_2
import app.ui.support.MapBoundsCalculator
import com.obsazo.taxi.rides.core.data.data.Location

/**
 * Минимальное описание прямоугольной области маршрута.
 */
abstract class RouteBounds {

    abstract val minCorner: Location

    abstract val maxCorner: Location

    companion object {

        /**
         * Создаёт границы по набору точек маршрута, пропуская координаты через [MapBoundsCalculator].
         */
        fun fromPoints(points: List<Location>): RouteBounds {
            // Clamping happens per point before conversion, so the bounds are built only from
            // clamped coordinates.
            val geoPoints = points.map { location ->
                val lat = MapBoundsCalculator.clampLatitude(location.latitude)
                val lng = MapBoundsCalculator.clampLongitude(location.longitude)
                e_2(lat, lng)
            }
            val libreBounds = a_2.g(geoPoints)
            return RouteBoundsImpl(libreBounds)
        }
    }
}
