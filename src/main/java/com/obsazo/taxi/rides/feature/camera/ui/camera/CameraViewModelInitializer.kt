/*
 * Builds or fetches the CameraViewModel held in the owner's ViewModelStore, with
 * CameraViewModelFactory used only when the store has none yet.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import camera2.CameraViewModel

class CameraViewModelInitializer(
    private val storeOwner: ViewModelStoreOwner,
    private val fragment: CameraFragment
) : Function0<CameraViewModel> {

    override fun invoke(): CameraViewModel {
        // Repeat calls with the same owner return the stored instance instead of creating another.
        return ViewModelProvider(
            owner = storeOwner,
            factory = CameraViewModelFactory(fragment = fragment)
        )[CameraViewModel::class.java]
    }
}
