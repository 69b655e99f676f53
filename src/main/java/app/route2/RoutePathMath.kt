package app.route2

import com.obsazo.taxi.rides.core.data.data.Location
import map.marker.GeoInterpolator

/**
 * Геометрические хелперы для сегментации пути по расстоянию; используются [RoutePolylineAnimator].
 */
internal object RoutePathMath {

    /**
     * Расстояния между соседними точками пути.
     *
     * @param path точки маршрута; пустой или одноточечный путь даёт пустой список.
     */
    fun distancesBetween(path: List<Location>): List<Float> =
        path.mapIndexedNotNull { rowIndex, location ->
            if (rowIndex < path.size - 1) location.distanceTo(path[rowIndex + 1]) else null
        }

    /**
     * Слайс path от начала до [distance], интерполируя конечную точку на границе сегмента.
     * Если [distance] не меньше общей длины, возвращается весь путь, и последняя точка
     * добавляется ещё раз.
     *
     * @param path точки маршрута, не пустые.
     * @param legs длины сегментов, синхронны с [path] (`size - 1`).
     * @param distance пройденное расстояние от начала пути.
     */
    fun slicePath(
        path: List<Location>,
        legs: List<Float>,
        distance: Float,
    ): List<Location> {
        val resultDataRows = mutableListOf<Location>()
        var cumulativeDistance = 0F
        var passedDistance = 0F

        for (rowIndex in path.indices) {
            val row = path[rowIndex]

            resultDataRows.add(row)
            // The last point has no outgoing segment.
            if (rowIndex >= path.size - 1) continue

            val nextRow = path[rowIndex + 1]
            val segmentDistance = legs[rowIndex]

            cumulativeDistance += segmentDistance

            if (distance < cumulativeDistance) {
                // Here distance < passedDistance + segmentDistance, so with distance >=
                // passedDistance the fraction lies in [0, 1). For example, legs [100, 200] and
                // distance 150 give fraction 0.25 on the second segment, producing [p0, p1, point
                // between p1 and p2].
                val fraction = (distance - passedDistance) / segmentDistance

                resultDataRows.add(GeoInterpolator.interpolate(fraction, row, nextRow))
                return resultDataRows
            }
            passedDistance += segmentDistance
        }

        // Reached when distance covers the whole length; the last point ends up in the list twice.
        resultDataRows.add(path.last())

        return resultDataRows
    }
}
