package app.myorders.presenter

import androidx.fragment.app.Fragment
import com.obsazo.taxi.rides.city.passenger.myorders.ClientCityMyOrdersFragment

/**
 * The passenger's order history screen, the one the history sector opens.
 */
object HomeFragments {
    fun createFragment(): Fragment = ClientCityMyOrdersFragment()
}
