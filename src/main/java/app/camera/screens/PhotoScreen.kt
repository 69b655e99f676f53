/*
 * Cicerone screen that skips the given FragmentFactory and returns a new PhotoFragment on every
 * createFragment call.
 */
package app.camera.screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.obsazo.taxi.rides.feature.camera.ui.photo.PhotoFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

object PhotoScreen : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return PhotoFragment()
    }
}
