package app.util2

import com.obsazo.taxi.rides.core.data.data.Location
import app.driver.model.Waypoint
import app.map3.Polyline

/** Geometry for fitting the map camera to points, and distances between the app's locations. */
object GeoCalculator {

    /**
     * Adds a point south of the southmost of [locations], so that a camera fitted to them keeps
     * every point above the [coveredHeight] pixels a sheet covers at the bottom of a map
     * [mapHeight] pixels tall. Nothing is added when the sheet covers nothing or everything.
     */
    fun extendBounds(locations: MutableList<Location>, mapHeight: Int, coveredHeight: Int) {
        if (locations.isEmpty() || coveredHeight <= 0 || coveredHeight >= mapHeight) return
        val south = locations.minOf { it.latitude }
        val north = locations.maxOf { it.latitude }
        val extra = (north - south) * coveredHeight / (mapHeight - coveredHeight)
        locations.add(Location(south - extra, locations.first().longitude))
    }

    /**
     * Whole meters from [from] to the point at [latitude], [longitude], over the WGS84 ellipsoid.
     */
    fun distanceTo(from: Location, latitude: Double, longitude: Double): Int =
        from.distanceTo(Location(latitude, longitude)).toInt()

    /**
     * The route of [wayPoint] as a line of colour resource [colorRes], or null when it has no
     * points.
     */
    fun buildPolyline(wayPoint: Waypoint, colorRes: Int): Polyline? {
        val points = wayPoint.points
        if (points.isNullOrEmpty()) return null
        return Polyline(color = colorRes, points = points.map { it.latitude to it.longitude }.toMutableList())
    }

    /** The middle point of [polyline], or null when it has no points. */
    fun locationOnRoute(polyline: Polyline): Location? =
        polyline.points.getOrNull(polyline.points.size / 2)?.let { Location(it.first, it.second) }
}
