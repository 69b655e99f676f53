package app.geo.projection

import android.graphics.Point
import com.obsazo.taxi.rides.core.data.data.Location
import org.osmdroid.views.Projection

/**
 * Конвертер точек из экранных координат [Point] в географические [Location]
 * на основе текущей проекции карты [Projection].
 *
 * @property projectionImpl Текущая проекция карты.
 */
class ProjectionPointConverter(private val projectionImpl: Projection) :
    PointConverter {


    override fun convert(point: Point): Location {
        // Uses the projection captured at construction, so the result reflects the map as it was
        // then.
        val fromPixels = projectionImpl.fromPixels(point.x, point.y)
        return Location(fromPixels.latitude, fromPixels.longitude)
    }
}
