package app.geo.projection

import android.graphics.Point
import com.obsazo.taxi.rides.core.data.data.Location

/**
 * Конвертирует пиксельные координаты на экране в географические координаты.
 */
interface PointConverter {

    /**
     * Конвертирует заданный [Point] в соответствующие географические координаты ([Location]).
     *
     * @param point Точка на экране, которую нужно преобразовать.
     * @return Географические координаты ([Location]), соответствующие заданной точке.
     */
    fun convert(point: Point): Location
}
