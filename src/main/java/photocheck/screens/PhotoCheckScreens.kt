/*
 * Cicerone screen definitions for the photo check flow. Each screen builds its fragment from its
 * own arguments and ignores the FragmentFactory it is given. The no-permission screen is one
 * shared object with no arguments. The camera screen and both main screens are data classes, so
 * two screens with equal arguments compare equal.
 */
package photocheck.screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.camera.screens.CameraFlowFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import camera.CameraParams
import com.obsazo.taxi.rides.feature.photo_check.ui.no_permission.NoPermissionFragment
import com.obsazo.taxi.rides.feature.photo_check.ui.photocheck.PhotoCheckFragment
import com.obsazo.taxi.rides.feature.photo_check.ui.photocheck.v2.PhotoCheckFragmentV2
import infopanel.model.PhotoCheckParams
import infopanel.model.ScreenParams

object PhotoCheckScreens {

    val noPermissionScreen: FragmentScreen = object : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return NoPermissionFragment.newInstance()
        }
    }

    data class CameraScreen(
        val params: CameraParams
    ) : FragmentScreen {
        /**
         * Hands fragment creation to the camera flow and passes the camera parameters straight
         * through.
         */
        override fun createFragment(factory: FragmentFactory): Fragment {
            return CameraFlowFactory.createFragment(params)
        }
    }

    data class MainScreen(
        val data: ScreenParams
    ) : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return PhotoCheckFragment.newInstance(data)
        }
    }

    /**
     * Takes PhotoCheckParams, where the first main screen takes ScreenParams.
     */
    data class MainScreenV2(
        val params: PhotoCheckParams
    ) : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return PhotoCheckFragmentV2.newInstance(params)
        }
    }

}
