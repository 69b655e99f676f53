/*
 * Component-scoped interface that extends the ride navigation dependencies and takes a
 * CityPassengerFragment to bind.
 */
package app.city.passenger

import app.di2.ComponentScope
import com.obsazo.taxi.rides.city.passenger.main.ui.CityPassengerFragment
import ride.di.RideNavigationDependencies

@ComponentScope
interface CityPassengerFragmentListener : RideNavigationDependencies {

    fun bindFragment(fragment: CityPassengerFragment)
}
