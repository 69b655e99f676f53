/*
 * Contract the city choice screen drives: picking a city, loading the list, searching, and
 * releasing background work on destroy.
 */
package citychoice

import android.os.Bundle
import com.obsazo.taxi.rides.core.data.data.city.CityData

interface CityChoicePresenter {

    fun selectCity(position: Int, bundle: Bundle?)

    fun setCities(cities: ArrayList<CityData>?)

    fun search(query: String?, input: String?)

    fun onDestroy()

}
