/*
 * Converts between location types. It parses coordinate strings from a server response, and it
 * formats a cached location, with its time, into a request.
 */
package app.mapper

import app.driver.model.LocationData
import com.obsazo.taxi.rides.core.datasource.data.CachedLocationRequest
import com.obsazo.taxi.rides.core.datasource.data.LocationResponse
import com.obsazo.taxi.rides.core.repository.entity.CachedLocationData
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

object LocationMapper {

    fun toCoordinates(response: LocationResponse?): LocationData {
        // Coordinates arrive as strings. A null response or unparsable text gives null rather than
        // failing, so "55.7" gives 55.7 and "abc" gives null.
        val longitude = response?.longitude?.toDoubleOrNull()
        val latitude = response?.latitude?.toDoubleOrNull()
        return LocationData(longitude, latitude)
    }

    fun toRequest(location: CachedLocationData): CachedLocationRequest {
        // time is treated as epoch milliseconds and written as an RFC 1123 date in UTC, with a GMT
        // suffix. A null time gives empty text.
        val requestTime = location.time?.let {
            DateTimeFormatter.RFC_1123_DATE_TIME.withZone(ZoneOffset.UTC)
                .format(Instant.ofEpochMilli(it))
        } ?: ""

        return CachedLocationRequest(
            requestTime,
            location.latitude,
            location.longitude,
            location.orderId
        )
    }
}
