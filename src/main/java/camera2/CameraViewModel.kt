/*
 * Holds the camera screen's state and turns user and system events into new CameraViewState copies
 * or one-off view commands. Permission results set whether the preview may run, or send a request
 * or settings command. bindCamera has to run with the camera provider before the wide-lens toggle
 * can appear, because it fills in minZoomRatio. The flash and zoom toggles read the current state
 * and write back both the mode and the icon and tint ids that show it. Saving crops the captured
 * bitmap and then moves the flow on to the photo screen.
 */
package camera2

import android.graphics.Bitmap
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import extensions.orZero
import app.camera.screens.PhotoScreen
import app.camera.screens.UiColors
import app.image.BitmapCropper
import app.navigation2.AppScreen
import app.resources.ColorIds
import camera.CameraParams
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel
import com.github.terrakok.cicerone.Router
import camera2.CloseCommand as MapCameraEvent
import camera2.RequestPermissionCommand as PermissionRequest
import camera2.ShowSettingsCommand as PermissionRationale
import camera2.OpenSettingsCommand as ReviewAdapter

/**
 * The screen starts with no permission, flash off with inactive colors, zoom at 1 and both lens
 * switches hidden. The lens comes from params.cameraMode, and the mask id goes through orZero.
 */
class CameraViewModel(
    private val params: CameraParams,
    private val flowRouter: AppScreen,
    private val router: Router,
    private val repository: BitmapCropper,
) :
    BaseViewModel<CameraViewState>(
        CameraViewState(
            hasPermission = false,
            maskResId = params.maskResId.orZero(),
            mode = params.cameraMode,
            isSwitchCameraVisible = false,
            flashMode = ImageCapture.FLASH_MODE_OFF,
            switchFlashResId = UiColors.flashOff,
            switchFlashBackgroundTint = ColorIds.inactiveBackground,
            switchFlashIconTint = ColorIds.inactiveIcon,
            isSwitchWideVisible = false,
            switchWideResId = UiColors.wideLensOff,
            zoomRatio = 1f,
            minZoomRatio = 1f,
        )
    ) {

    fun onBackPressed() {
        exit()
    }

    /**
     * onBackPressed and close both end here, so either one simply leaves through the router.
     */
    fun exit() {
        router.exit()
    }

    /**
     * flipHorizontal follows the state's mode, so only the front lens mirrors the image.
     * Navigation to the photo screen happens once crop returns.
     */
    fun saveImage(imageBitmap: Bitmap, rotationDegrees: Int) {
        repository.crop(
            sourceBitmap = imageBitmap,
            rotationDegrees = rotationDegrees,
            flipHorizontal = currentState.mode == CameraFacing.FRONT,
        )
        flowRouter.navigateTo(PhotoScreen)
    }

    fun close() {
        exit()
    }

    fun openSettings() {
        sendCommand(MapCameraEvent)
    }

    /**
     * A grant only sets hasPermission. A refusal leaves the state as it is and sends the command
     * imported as PermissionRequest.
     */
    fun onPermissionChanged(granted: Boolean) {
        if (granted) {
            updateState { withPermissionGranted() }
        } else {
            sendCommand(PermissionRequest)
        }
    }

    /**
     * The result is recorded either way, so a later denial also turns isCameraStreaming off. On
     * denial, a pending rationale sends the command imported as PermissionRationale, and otherwise
     * the one imported as ReviewAdapter is sent.
     */
    fun onPermissionResult(granted: Boolean, shouldShowRationale: Boolean) {
        updateState { withPermission(hasPermission = granted) }
        if (!granted) {
            if (shouldShowRationale) {
                sendCommand(PermissionRationale)
            } else {
                sendCommand(ReviewAdapter)
            }
        }
    }

    /**
     * Example: BACK with FLASH_MODE_ON becomes FRONT with FLASH_MODE_SCREEN. The flash icon ids
     * stay as they are, since ON and SCREEN both use the active set.
     */
    fun switchCamera() {
        val targetMode = if (currentState.mode == CameraFacing.FRONT) CameraFacing.BACK else CameraFacing.FRONT
        val targetFlashMode = resolveFlashModeForSwitch(
            currentFlashMode = currentState.flashMode,
            targetMode = targetMode,
        )
        updateState {
            withLensFacing(
                mode = targetMode,
                flashMode = targetFlashMode,
            )
        }
    }

    /**
     * Without a front camera the back selector is used even while mode reads FRONT. The mode
     * itself is left unchanged.
     */
    fun bindCamera(cameraProvider: ProcessCameraProvider) {
        val hasFrontCamera = cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)
        val useFrontCamera = hasFrontCamera && state.value.mode == CameraFacing.FRONT
        val targetSelector = if (useFrontCamera) {
            CameraSelector.DEFAULT_FRONT_CAMERA
        } else {
            CameraSelector.DEFAULT_BACK_CAMERA
        }

        // A LiveData value is null until one is set, so a missing zoom state makes the minimum
        // default to 1.
        val zoomRange = cameraProvider
            .getCameraInfo(targetSelector)
            .zoomState
            .value
        val sceneWideLensRatio = zoomRange?.minZoomRatio ?: 1f

        updateState {
            withCameraZoom(
                isSwitchCameraVisible = hasFrontCamera,
                sceneWideLensRatio = sceneWideLensRatio,
            )
        }
    }

    /**
     * From OFF the next mode is SCREEN on the front lens and ON on the back. Any other mode, AUTO
     * included, goes to OFF.
     */
    fun toggleFlash() {
        val currentFlashMode = state.value.flashMode
        val isFlashOff = currentFlashMode == ImageCapture.FLASH_MODE_OFF
        val nextFlashMode = if (isFlashOff) {
            if (state.value.mode == CameraFacing.FRONT) {
                ImageCapture.FLASH_MODE_SCREEN
            } else {
                ImageCapture.FLASH_MODE_ON
            }
        } else {
            ImageCapture.FLASH_MODE_OFF
        }
        // Only ON and SCREEN get the active icon and tints. OFF, the one other result here, gets
        // the inactive set.
        val (iconRes, backgroundTint, iconTint) = if (nextFlashMode != ImageCapture.FLASH_MODE_ON && nextFlashMode != ImageCapture.FLASH_MODE_SCREEN) {
            Triple(UiColors.flashOff, ColorIds.inactiveBackground, ColorIds.inactiveIcon)
        } else {
            Triple(UiColors.flashOn, ColorIds.activeBackground, ColorIds.activeIcon)
        }
        updateState {
            withFlashMode(
                flashMode = nextFlashMode,
                iconRes = iconRes,
                backgroundTint = backgroundTint,
                iconTint = iconTint,
            )
        }
    }

    /**
     * Example: with minZoomRatio 0.6, zoom 1 goes to 0.6 and 0.6 goes back to 1. When minZoomRatio
     * is 1, the ratio stays at 1 and the icon stays off.
     */
    fun toggleZoom() {
        val nextZoomRatio = if (state.value.zoomRatio == 1f) {
            state.value.minZoomRatio
        } else {
            1f
        }

        val iconResId = if (nextZoomRatio == 1f) {
            UiColors.wideLensOff
        } else {
            UiColors.wideLensOn
        }
        updateState { withWideLens(iconResId, nextZoomRatio) }
    }

    // Swaps LED flash and screen flash when the lens changes.
    private fun resolveFlashModeForSwitch(
        currentFlashMode: Int,
        targetMode: CameraFacing,
    ): Int {
        // Only ON and SCREEN are swapped. OFF or any other mode carries over as it is.
        return when {
            targetMode == CameraFacing.FRONT &&
                    currentFlashMode == ImageCapture.FLASH_MODE_ON -> ImageCapture.FLASH_MODE_SCREEN

            targetMode == CameraFacing.BACK &&
                    currentFlashMode == ImageCapture.FLASH_MODE_SCREEN -> ImageCapture.FLASH_MODE_ON

            else -> currentFlashMode
        }
    }

    private fun CameraViewState.withPermission(hasPermission: Boolean): CameraViewState =
        copy(hasPermission = hasPermission)

    private fun CameraViewState.withPermissionGranted(): CameraViewState =
        copy(hasPermission = true)

    private fun CameraViewState.withLensFacing(
        mode: CameraFacing,
        flashMode: Int,
    ): CameraViewState =
        copy(
            mode = mode,
            flashMode = flashMode,
        )

    private fun CameraViewState.withFlashMode(
        flashMode: Int,
        iconRes: Int,
        backgroundTint: Int,
        iconTint: Int,
    ): CameraViewState =
        copy(
            flashMode = flashMode,
            switchFlashResId = iconRes,
            switchFlashBackgroundTint = backgroundTint,
            switchFlashIconTint = iconTint,
        )

    private fun CameraViewState.withWideLens(iconRes: Int, zoomRatio: Float): CameraViewState =
        copy(
            switchWideResId = iconRes,
            zoomRatio = zoomRatio,
        )

    /**
     * Each bind resets zoom to 1 and the wide icon to off. Example: a minimum of 0.5 shows the
     * wide switch and stores 0.5 for toggleZoom, while a minimum of 1 keeps the switch hidden.
     */
    private fun CameraViewState.withCameraZoom(
        isSwitchCameraVisible: Boolean,
        sceneWideLensRatio: Float,
    ): CameraViewState =
        copy(
            isSwitchCameraVisible = isSwitchCameraVisible,
            isSwitchWideVisible = sceneWideLensRatio < 1f,
            switchWideResId = UiColors.wideLensOff,
            zoomRatio = 1f,
            minZoomRatio = sceneWideLensRatio,
        )

    val viewState get() = state
}
