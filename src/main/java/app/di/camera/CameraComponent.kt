/*
 * Declares the injection methods of the camera flow: each one fills the dependencies of one of its
 * three fragment types.
 */
package app.di.camera

import app.di2.ComponentScope
import com.obsazo.taxi.rides.feature.camera.ui.CameraFlowFragment
import com.obsazo.taxi.rides.feature.camera.ui.camera.CameraFragment
import com.obsazo.taxi.rides.feature.camera.ui.photo.PhotoFragment

@ComponentScope
interface CameraComponent {

	fun injectCamera(fragment: CameraFragment)

	fun injectPhoto(fragment: PhotoFragment)

	fun injectCameraFlow(fragment: CameraFlowFragment)
}
