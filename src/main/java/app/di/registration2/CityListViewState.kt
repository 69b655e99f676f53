package app.di.registration2

import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import com.obsazo.taxi.rides.core.data.data.city.CityData

/**
 * Holds the cities shown in the list, empty by default.
 */
data class CityListViewState(
    val cities: List<CityData> = emptyList(),
) : ViewState
