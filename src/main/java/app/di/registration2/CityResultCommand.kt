package app.di.registration2

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.data.data.city.CityData

/**
 * The city picked in the city list, for the screen that opened it.
 */
data class CityResultCommand(val city: CityData) : ViewCommand
