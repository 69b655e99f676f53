package app.common

import com.obsazo.taxi.rides.core.data.data.Location

/**
 * Checks on the app's own Location. The empty Location() lies at latitude 0, longitude 0, so that
 * point counts as no location.
 */
object LocationValidator {

    fun isEmpty(location: Location?): Boolean =
        location == null || (location.latitude == 0.0 && location.longitude == 0.0)

    /**
     * A location is valid when it is present, not the empty point, and within the coordinate
     * ranges.
     */
    fun isValid(location: Location?): Boolean =
        !isEmpty(location) && location!!.latitude in -90.0..90.0 && location.longitude in -180.0..180.0
}
