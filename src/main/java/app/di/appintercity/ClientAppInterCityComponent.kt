/*
 * Declares the injection entry points for the intercity page fragment and its add-order,
 * free-drivers and my-orders tab fragments, each of which receives its dependencies through its
 * own method within a single component scope.
 */
package app.di.appintercity

import com.obsazo.taxi.rides.ui.client.main.appintercity.ClientAppInterCityPageFragment
import com.obsazo.taxi.rides.ui.client.main.appintercity.addorder.ClientAppInterCityAddOrderFragment
import com.obsazo.taxi.rides.ui.client.main.appintercity.freeDrivers.ClientAppInterCityFreeDriversFragment
import com.obsazo.taxi.rides.ui.client.main.appintercity.myOrders.ClientAppInterCityMyOrdersFragment
import app.di2.ComponentScope

@ComponentScope
interface ClientAppInterCityComponent {

    fun injectPageFragment(fragment: ClientAppInterCityPageFragment)
    fun injectAddOrderFragment(fragment: ClientAppInterCityAddOrderFragment)
    fun injectFreeDriversFragment(fragment: ClientAppInterCityFreeDriversFragment)
    fun injectMyOrdersFragment(fragment: ClientAppInterCityMyOrdersFragment)
}
