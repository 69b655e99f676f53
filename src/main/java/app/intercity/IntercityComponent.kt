/*
 * Declares the injection entry points for the intercity driver screens. There is one method per
 * fragment or adapter, and each fills in the dependencies of the instance it is given. The caller
 * must therefore build the fragment or adapter before calling its method. Screens can reach this
 * component through IntercityPage.getComponent.
 */
package app.intercity

import app.di2.ComponentScope as Component

import orders.DriverAppInterCityMyOrdersAdapter as OrdersAdapter

import com.obsazo.taxi.rides.ui.driver.main.appintercity.DriverAppInterCityPageFragment
import com.obsazo.taxi.rides.ui.driver.main.appintercity.add_offer.DriverAppIntercityAddOfferFragment
import com.obsazo.taxi.rides.ui.driver.main.appintercity.freedrivers.DriverAppInterCityFreeDriversFragment
import com.obsazo.taxi.rides.ui.driver.main.appintercity.freedrivers.DriverAppInterCityFreeDriversAdapter
import com.obsazo.taxi.rides.ui.driver.main.appintercity.myorders.DriverAppInterCityMyOrdersFragment
import com.obsazo.taxi.rides.ui.driver.main.appintercity.orders.DriverAppInterCityOrdersAdapter
import com.obsazo.taxi.rides.ui.driver.main.appintercity.orders.DriverAppInterCityOrdersFragment

/**
 * Component is the import alias for app.di2.ComponentScope, not an annotation from a
 * dependency-injection library.
 */
@Component
interface IntercityComponent {

    fun injectPage(driverAppInterCityPageFragment: DriverAppInterCityPageFragment)

    fun injectMyOrders(driverAppInterCityMyOrdersFragment: DriverAppInterCityMyOrdersFragment)

    fun injectOrders(driverAppInterCityOrdersFragment: DriverAppInterCityOrdersFragment)

    fun injectFreeDrivers(driverAppInterCityFreeDriversFragment: DriverAppInterCityFreeDriversFragment)

    /**
     * OrdersAdapter is the alias for orders.DriverAppInterCityMyOrdersAdapter, which comes from
     * the orders package rather than the myorders package.
     */
    fun injectMyOrdersAdapter(driverAppInterCityMyOrdersAdapter: OrdersAdapter)

    fun injectOrdersAdapter(driverAppInterCityOrdersAdapter: DriverAppInterCityOrdersAdapter)

    fun injectFreeDriversAdapter(driverAppInterCityFreeDriversAdapter: DriverAppInterCityFreeDriversAdapter)

    fun injectAddOffer(fragment: DriverAppIntercityAddOfferFragment)
}
