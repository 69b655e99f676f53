/*
 * Finds the geographic corners that a map of a given pixel size shows when fitted to a list of
 * points plus pixel padding. A lazily created Web Mercator tile system is shared by the clamping
 * helpers and computeBounds. computeBounds picks a zoom for the points' bounding box, projects
 * around its centre and converts the padded screen edges back to clamped coordinates.
 */
package app.ui.support

import android.graphics.Rect
import android.util.Size
import com.obsazo.taxi.rides.core.data.data.Location
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.TileSystem
import org.osmdroid.util.TileSystemWebMercator
import org.osmdroid.views.Projection

object MapBoundsCalculator {
    private val projector: TileSystem by lazy { createProjector() }

    private fun createProjector(): TileSystemWebMercator {
        return TileSystemWebMercator()
    }

    fun clampLatitude(latitude: Double): Double {
        return TileSystem.Clip(latitude, projector.minLatitude, projector.maxLatitude)
    }

    fun clampLongitude(longitude: Double): Double {
        var normalized = longitude
        while (normalized < -180) {
            normalized += 360
        }
        while (normalized > 180) {
            normalized -= 360
        }
        // Ограничивается исходное значение долготы, нормализованное не используется
        return TileSystem.Clip(longitude, projector.minLongitude, projector.maxLongitude)
    }

    fun computeBounds(
        points: List<Location>,
        mapSize: Size,
        minZoom: Double,
        maxZoom: Double,
        padding: Padding
    ): Pair<Location, Location> {
        val boundingBox =
            BoundingBox.fromGeoPoints(points.map { GeoPoint(it.latitude, it.longitude) })
        val calculatedZoom = projector.getBoundingBoxZoom(boundingBox, mapSize.width, mapSize.height)

        // A zoom of Double.MIN_VALUE, like any zoom above maxZoom, is replaced by maxZoom. The
        // next line then raises anything below minZoom, so 1.5 with a minZoom of 3 becomes 3.
        var zoomLevel =
            if (calculatedZoom == Double.MIN_VALUE || calculatedZoom > maxZoom) maxZoom else calculatedZoom
        zoomLevel = Math.min(maxZoom, Math.max(zoomLevel, minZoom))
        val projection = Projection(
            zoomLevel,
            Rect(0, 0, mapSize.width, mapSize.height),
            boundingBox.centerWithDateLine,
            0L,
            0L,
            0.0f,
            true,
            true,
            projector,
            0,
            0
        )

        // Each edge reads one axis of a pixel pushed outside the view by its padding: x = -left
        // for west, width + right for east, y = -top for north and height + bottom for south. The
        // returned pair is (north, west) followed by (south, east).
        val west = clampLongitude(projection.fromPixels(-padding.left, 0).longitude)
        val north = clampLatitude(projection.fromPixels(0, -padding.top).latitude)
        val east = clampLongitude(projection.fromPixels(mapSize.width + padding.right, 0).longitude)
        val south = clampLatitude(projection.fromPixels(0, mapSize.height + padding.bottom).latitude)
        return Pair(
            Location(north, west),
            Location(south, east)
        )
    }
}
