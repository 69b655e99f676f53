/*
 * Hands ViewModelProvider the CameraViewModel obtained from the fragment's viewModelProvider.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import camera2.CameraViewModel

class CameraViewModelFactory(
    private val fragment: CameraFragment
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored; the unchecked cast to T only holds when CameraViewModel was
        // requested.
        return fragment.viewModelProvider.get() as CameraViewModel as T
    }
}
