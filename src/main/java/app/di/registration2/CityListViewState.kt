/*
 * Holds the city items to display, starting as an empty list.
 */
package app.di.registration2

import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import cities.CityInfoItem

data class CityListViewState(
    val cities: List<CityInfoItem> = emptyList(),
) : ViewState
