/*
 * Cicerone screen that ignores the given FragmentFactory and builds a new CameraFragment each time
 * createFragment is called.
 */
package app.camera.screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.obsazo.taxi.rides.feature.camera.ui.camera.CameraFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

data object CameraScreen : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return CameraFragment()
    }
}
