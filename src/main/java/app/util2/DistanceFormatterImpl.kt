/*
 * Converts meter distances into localized text and computes great-circle distance between two
 * Locations. The unit system comes from AppConfiguration: "metric" selects kilometers and meters,
 * "imperial" selects miles and feet, and any other value yields an empty string. Unit labels come
 * from ResourceProvider string and plural resources. The decimal separator in metric output is
 * always a comma.
 */
package app.util2

import app.common.emptyString
import java.lang.Math
import app.ride.api.DistanceFormatter
import app.ride.api.ResourceProvider
import com.obsazo.taxi.R
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.data.Location
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class DistanceFormatterImpl(
    private val resourceApi: ResourceProvider,
    private val appConfiguration: AppConfiguration
) : DistanceFormatter {

    companion object {}

    // Meters to miles
    override fun getDistanceInKilometers(meters: Int): Double =
        meters.toDouble() * 0.00062137119

    override fun getDistanceInMiles(meters: Int): Double =
        meters.toDouble() / 1000

    /**
     * Only the exact value "metric" counts; anything else, including an unknown unit, returns
     * false.
     */
    override fun isMetric(): Boolean =
        appConfiguration.getDistanceUnits() == "metric"

    fun distanceBetween(locationA: Location, locationB: Location): Double =
        haversineDistance(locationA.latitude, locationA.longitude, locationB.latitude, locationB.longitude)

    override fun formatDistance(meters: Int): String {
        val unit = appConfiguration.getDistanceUnits()
        if (unit == "metric") {
            return formatMetricDistance(meters)
        }
        if (unit == "imperial") {
            return formatImperialDistance(meters)
        }
        return String.emptyString()
    }

    /**
     * This differs from formatDistance only in the metric branch, which rounds up instead of
     * truncating.
     */
    override fun formatDistanceCompact(meters: Int): String {
        val unit = appConfiguration.getDistanceUnits()
        if (unit == "metric") {
            return formatMetricDistanceCeil(meters)
        }
        if (unit == "imperial") {
            return formatImperialDistance(meters)
        }
        return String.emptyString()
    }

    // Rounds up to tenths of a kilometer, or to 50 meters below one kilometer
    private fun formatMetricDistanceCeil(meters: Int): String {
        // Example: 2340 m gives km 2 and rem 340, and ceil(3.4) = 4 gives "2,4 km". 2950 m rounds
        // up to 10 tenths, so km becomes 3 and the result is "3 km".
        var km = meters / 1000
        val rem = meters % 1000
        return if (km != 0) {
            val value = ceil((rem / 100.0f).toDouble()).toFloat()
            if (value < 10) {
                "$km,${value.toInt()} ${resourceApi.getString(R.string.distance_km)}"
            } else {
                km = km + 1
                "$km ${resourceApi.getString(R.string.distance_km)}"
            }
        } else {
            // Example: 320 m gives ceil(6.4) × 50 = 350 m. 980 m reaches 1000 and is shown as "1
            // km" instead.
            val roundedToFifty = (ceil((rem / 50.0f).toDouble()).toFloat() * 50).toInt()
            if (roundedToFifty < 1000) {
                "$roundedToFifty ${resourceApi.getString(R.string.distance_meters)}"
            } else {
                "1 ${resourceApi.getString(R.string.distance_km)}"
            }
        }
    }

    /**
     * Truncates instead of rounding: 2390 m gives "2,3 km". Below one kilometer the raw meters are
     * shown.
     */
    private fun formatMetricDistance(meters: Int): String {
        val km = meters / 1000
        val rem = meters % 1000
        return if (km != 0) {
            val tenths = (rem / 100.0f).toInt()
            "$km,$tenths ${resourceApi.getString(R.string.distance_km)}"
        } else {
            "$rem ${resourceApi.getString(R.string.distance_meters)}"
        }
    }

    // Miles from a tenth of a mile upwards, feet below that
    private fun formatImperialDistance(meters: Int): String {
        val miles = meters.toDouble() * 0.00062137119
        // The threshold of 0.1 mile is about 161 m. Whole-mile values use the plural resource;
        // other values are rounded to one decimal, so 1609 m prints as 1.0.
        if (miles >= 0.1) {
            return if (miles % 1.0 == 0.0) {
                val intMiles = miles.toInt()
                resourceApi.getPluralString(R.plurals.distance_miles, intMiles, intMiles).orEmpty()
            } else {
                "${roundOneDecimal(miles)} ${resourceApi.getString(R.string.distance_miles)}"
            }
        }
        // Feet are truncated, so 100 m gives 328 feet.
        val feet = (meters.toDouble() * 3.28084).toInt()
        return "$feet ${resourceApi.getString(R.string.distance_feet)}"
    }

    // Great-circle distance in meters (haversine formula)
    private fun haversineDistance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        // Uses a 6,371 km mean Earth radius, and deg2Rad multiplies by π/180. The result is in
        // meters.
        val sin1 = sin(deg2Rad(lat2 - lat1) / 2.0)
        val sin2 = sin(deg2Rad(lng2 - lng1) / 2.0)
        val hav = sin1.pow(2.0) + cos(deg2Rad(lat1)) * cos(deg2Rad(lat2)) * sin2.pow(2.0)
        return 2.0 * atan2(sqrt(hav), sqrt(1 - hav)) * 6.371E6
    }

    private fun deg2Rad(degrees: Double): Double =
        degrees * 0.017453292519943295

    /**
     * Example: 2.345 becomes round(23.45) = 23, then 2.3. Math.round returns a Long, which is
     * divided by the Double pow.
     */
    private fun roundOneDecimal(value: Double): Double {
        val pow = 10.0.pow(1.0).toInt().toDouble()
        return Math.round(value * pow) / pow
    }
}
