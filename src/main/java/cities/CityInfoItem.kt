/*
 * One list row: its type picks the delegate, and only DATA rows carry a city.
 */
package cities

import com.obsazo.taxi.rides.core.data.data.city.CityData

data class CityInfoItem(
    val itemType: CityItemType = CityItemType.DATA,
    val cityData: CityData? = null,
)
