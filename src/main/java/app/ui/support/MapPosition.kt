/*
 * Holds a map location and a zoom level with value equality and a matching hash.
 */
package app.ui.support

import com.obsazo.taxi.rides.core.data.data.Location

class MapPosition(
    val location: Location,
    val zoom: Float
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MapPosition) {
            return false
        }
        val position = other
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which is
        // consistent with zoom.hashCode().
        return if (location != position.location || java.lang.Float.compare(zoom, position.zoom) != 0) {
            false
        } else true
    }

    override fun hashCode(): Int {
        return location.hashCode() * 31 + zoom.hashCode()
    }

    override fun toString(): String {
        return "Position(location=$location, zoom=$zoom)"
    }
}
