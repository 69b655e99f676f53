/*
 * Immutable snapshot of the camera screen, replaced by a copy on each change. Read-only getters
 * give most fields a second name without storing anything extra.
 */
package camera2

import com.obsazo.taxi.rides.core.common.mvvm.ViewState

/**
 * flashMode holds an ImageCapture flash constant. The view model keeps zoomRatio at either 1 or
 * minZoomRatio, and a minZoomRatio below 1 is what makes isSwitchWideVisible true.
 */
data class CameraViewState(
    val hasPermission: Boolean,
    val maskResId: Int,
    val mode: CameraFacing,
    val isSwitchCameraVisible: Boolean,
    val flashMode: Int,
    val switchFlashResId: Int,
    val switchFlashBackgroundTint: Int,
    val switchFlashIconTint: Int,
    val isSwitchWideVisible: Boolean,
    val switchWideResId: Int,
    val zoomRatio: Float,
    val minZoomRatio: Float,
) : ViewState {
    // The names the camera screen reads the state by.
    val isCameraStreaming: Boolean get() = hasPermission
    val isPermissionGranted: Boolean get() = hasPermission
    val cameraFacing: CameraFacing get() = mode
    val maskRes: Int get() = maskResId
    val isSwitchCameraAvailable: Boolean get() = isSwitchCameraVisible
    val targetRotation: Int get() = flashMode
    val flashIcon: Int get() = switchFlashResId
    val flashBackgroundTint: Int get() = switchFlashBackgroundTint
    val flashIconTint: Int get() = switchFlashIconTint
    val isWideAvailable: Boolean get() = isSwitchWideVisible
    val wideIcon: Int get() = switchWideResId
}
