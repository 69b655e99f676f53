/*
 * Builds the camera flow fragment by passing the given CameraParams to
 * CameraFlowFragment.newInstance.
 */
package app.camera.screens

import androidx.fragment.app.Fragment
import camera.CameraParams
import com.obsazo.taxi.rides.feature.camera.ui.CameraFlowFragment

object CameraFlowFactory {
    fun createFragment(params: CameraParams): Fragment {
        return CameraFlowFragment.newInstance(params)
    }
}
