/*
 * Converts city records into CityData and CountryRegion models, filling gaps with defaults. Four
 * nullable flags default to false, and region and country entries pass through the private
 * toPlaceData, which accepts null and then yields a PlaceData with null name and id.
 */
package app.analytics.mapper

import com.obsazo.taxi.rides.core.data.data.PlaceData
import com.obsazo.taxi.rides.core.data.data.city.CityData
import com.obsazo.taxi.rides.core.data.data.city.CityItemData
import com.obsazo.taxi.rides.core.data.data.city.CountryRegion
import com.obsazo.taxi.rides.core.data.data.city.CountryRegionData

object CityMapper {
    fun CityItemData.toCityData(): CityData = CityData(
        id = id?.toIntOrNull(),
        name = name,
        isChatEnabled = isChatEnabled,
        currencyName = currencyName,
        currencyCode = currencyCode,
        isFloatPrice = isFloatPrice ?: false,
        p2pProvider = p2pProvider,
        isSecondOrderDisabled = isSecondOrderDisabled ?: false,
        countryCode = countryCode,
        isSwrveEnabled = isSwrveEnabled ?: false,
        isLandingPointsEnabled = isLandingPointsEnabled ?: false,
        currencyStep = currencyStep,
        regionData = regionData.toPlaceData(),
        countryData = countryData.toPlaceData()
    )

    private fun CountryRegionData?.toPlaceData(): PlaceData = PlaceData(name = this?.name, id = this?.id)

    /**
     * A missing id becomes 0 and a missing name becomes empty.
     */
    fun CountryRegionData.toCountryRegion(): CountryRegion = CountryRegion(
        id = id ?: 0,
        name = name ?: ""
    )
}
