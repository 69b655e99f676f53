/*
 * Singleton fragment destination that builds a new PassengerNotificationFragment, without
 * arguments, on each navigation.
 */
package screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.city.passenger.citynotification.PassengerNotificationFragment

object PassengerNotificationScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return PassengerNotificationFragment()
    }
}
