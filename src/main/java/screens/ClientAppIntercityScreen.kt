/*
 * Cicerone fragment screen for the client intercity page; the nullable bundle it holds goes
 * straight to ClientAppInterCityPageFragment.newInstance each time a fragment is built.
 */
package screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.ui.client.main.appintercity.ClientAppInterCityPageFragment

data class ClientAppIntercityScreen(
    private val bundle: Bundle?
) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return ClientAppInterCityPageFragment.newInstance(bundle)
    }
}
