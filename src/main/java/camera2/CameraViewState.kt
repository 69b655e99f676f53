package camera2

import com.obsazo.taxi.rides.core.common.mvvm.ViewState

/**
 * Immutable screen state; the view model replaces it through copy rather than mutating fields.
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
) : ViewState
