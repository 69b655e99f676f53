/*
 * Maps the entry-settings response into a SimplifiedEntrance. It takes only the first item, treats
 * missing flags as false and builds a CityData only when both nesting levels of city data are
 * present.
 */
package app.communication.di

import app.common.longOrZero
import com.obsazo.taxi.rides.core.data.data.PlaceData
import com.obsazo.taxi.rides.core.data.data.ServerError
import com.obsazo.taxi.rides.core.data.data.city.CityData
import com.obsazo.taxi.rides.legacy.feature.auth.data.network.SimplifiedEntranceResponse
import com.obsazo.taxi.rides.legacy.feature.auth.domain.entity.SimplifiedEntrance

@Suppress("ThrowsCount")
internal fun SimplifiedEntranceResponse.toSimplifiedEntrance(): SimplifiedEntrance {
    // Null or empty items throw ServerError instead of returning default settings.
    val data = items?.firstOrNull()
        ?: throw ServerError("simplifiedEntranceData is not found")
    return SimplifiedEntrance(
        isShowGeoImmediately = data.simplifiedEntranceShowGeoImmediately ?: false,
        isCityViaLocation = data.simplifiedEntranceCityViaLocation ?: false,
        isWorkWithoutGeoPermission = data.simplifiedEntranceWithoutGeo ?: false,
        // the city is only built when the nested city data is present
        simplifiedCity = data.simplifiedCityData?.run {
            // Inside run the receiver is simplifiedCityData, so the latitude and longitude below
            // come from that outer object, not from city.
            cityData?.let { city ->
                CityData(
                    id = city.id?.toIntOrNull(),
                    name = city.name,
                    radius = city.radius.longOrZero(),
                    region = PlaceData(
                        name = city.regionData?.name,
                        id = city.regionData?.id,
                    ),
                    country = PlaceData(
                        name = city.countryData?.name,
                        id = city.countryData?.id,
                    ),
                    latitude = latitude,
                    longitude = longitude,
                )
            }
        }
    )
}
