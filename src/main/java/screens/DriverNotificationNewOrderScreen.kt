/*
 * Singleton fragment destination. Each navigation yields a new argument-free
 * DriverNotificationNewOrderFragment, and the supplied FragmentFactory goes unused.
 */
package screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.ui.driver.citynotification.DriverNotificationNewOrderFragment

object DriverNotificationNewOrderScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return DriverNotificationNewOrderFragment()
    }
}
