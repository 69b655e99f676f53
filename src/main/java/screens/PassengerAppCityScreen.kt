/*
 * Fragment destination for the passenger city app. Its nullable Bundle goes straight to the shared
 * PassengerAppCityFragmentFactory instance.
 */
package screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import passengercity.PassengerAppCityFragmentFactory

data class PassengerAppCityScreen(
    val bundle: Bundle?
) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return PassengerAppCityFragmentFactory.instance.createFragment(bundle = bundle)
    }
}
