/*
 * Navigation screen that hands fragment creation to WeldaLioFragmentFactory with the case given at
 * construction.
 */
package app.screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import experiment.EmailExperimentCase as WeldaLioCase
import com.obsazo.taxi.rides.city.passenger.weldalio.WeldaLioFragmentFactory

class WeldaLioScreen(
    private val emailWeldaLioCase: WeldaLioCase
) : FragmentScreen {
    /**
     * The navigator's FragmentFactory argument is ignored here.
     */
    override fun createFragment(factory: FragmentFactory): Fragment {
        return WeldaLioFragmentFactory.createFragment(emailWeldaLioCase)
    }
}
