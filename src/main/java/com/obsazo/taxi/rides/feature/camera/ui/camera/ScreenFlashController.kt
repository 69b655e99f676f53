/*
 * Runs the CameraX screen flash by showing the flash overlay and raising window brightness to
 * full, then hiding it and restoring the saved brightness in clear.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import android.view.View
import androidx.camera.core.ImageCapture

class ScreenFlashController(
    private val fragment: CameraFragment
) : ImageCapture.ScreenFlash {

    override fun apply(duration: Long, screenFlashListener: ImageCapture.ScreenFlashListener) {
        fragment.getBindingOf().cameraViewFlash.visibility = View.VISIBLE

        val layoutParams = fragment.activity?.window?.attributes

        // Keeps the current brightness in the fragment so clear can put it back; -1f, the
        // no-override value, is kept when there is no window.
        fragment.setZoomRatio(layoutParams?.screenBrightness ?: -1f)
        layoutParams?.screenBrightness = 1f
        // The change only takes effect once the attributes are assigned back to the window.
        fragment.activity?.window?.attributes = layoutParams
        // Completion is reported at once, so capture does not wait for the brightness change to
        // show.
        screenFlashListener.onCompleted()
    }

    override fun clear() {
        fragment.getBindingOf().cameraViewFlash.visibility = View.GONE

        val layoutParams = fragment.activity?.window?.attributes
        // Restores the value saved in apply, so clear relies on apply having run first.
        layoutParams?.screenBrightness = fragment.getZoomRatioOf()
        fragment.activity?.window?.attributes = layoutParams
    }
}
