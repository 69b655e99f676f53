/*
 * Holds a cropped image for preview and acts on the user's choice. Building the view model throws
 * an error when the cropper's croppedBitmap is null. Back and close both leave through flowRouter.
 */
package app.image.preview

import app.image.BitmapCropper
import app.navigation2.AppScreen
import camera.CameraParams
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel
import com.github.terrakok.cicerone.Router
import preview.ImagePreviewState

class ImagePreviewViewModel(
    private val flowRouter: AppScreen,
    private val router: Router,
    repository: BitmapCropper,
    private val params: CameraParams
): BaseViewModel<ImagePreviewState>(
    ImagePreviewState(repository.croppedBitmap ?: error("Image is null"))
) {
    fun onBackPressed() {
        exit()
    }

    private fun exit() {
        flowRouter.exit()
    }

    fun onCloseClicked() {
        exit()
    }

    fun onSendClicked() {
        // Emits the current image with params.tag first, then leaves through router rather than
        // flowRouter.
        sendCommand(SendResultCommand(currentState.image, params.tag))
        router.exit()
    }

}
