/*
 * Cicerone fragment screen that passes its nullable bundle, without changing it, to
 * ClientOrderAcceptedFragment.newInstance whenever the navigator asks for the fragment.
 */
package screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.ui.client.orderaccepted.ClientOrderAcceptedFragment

data class CityPassengerRideFragmentScreen(
    private val bundle: Bundle?
) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return ClientOrderAcceptedFragment.newInstance(bundle)
    }
}
