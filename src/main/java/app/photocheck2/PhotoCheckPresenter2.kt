/*
 * Handles the photo check result screen described by ScreenParams: camera results lead either to
 * an upload or to a no-permission screen, and button clicks are forwarded to the shared
 * PhotoCheckController. screenParams.button.type is the type index both for the upload and for the
 * select event sent after it succeeds. Loading state and results reach the view through _viewState
 * and _viewCommands.
 */
package app.photocheck2

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.camera.image.CameraResult
import app.coroutines.launchCatching
import app.photocheck3.PhotoCheckViewState
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2
import com.github.terrakok.cicerone.Router
import infopanel.model.ActionKind
import infopanel.model.ScreenParams
import infopanel.model.UploadResult
import photocheck.screens.PhotoCheckScreens
import photocheck2.PhotoCheckUploader
import ui.command.HintCommand
import ui.command.ShowUriCommand

class PhotoCheckPresenter2(
    private val interactor: PhotoCheckUploader,
    private val photoCheckController: PhotoCheckController,
    val screenParams: ScreenParams,
    private val router: Router,
) : BaseViewModel2<PhotoCheckViewState>(PhotoCheckViewState(data = screenParams)) {

    private fun showLoading() {
        _viewState.modify {
            copy(isLoading = true)
        }
    }

    private fun hideLoading() {
        _viewState.modify {
            copy(isLoading = false)
        }
    }

    /**
     * Runs only on a successful upload; it posts the returned uri to the view, then reports the
     * same button type index that the upload used.
     */
    private fun onUploadResult(result: UploadResult) {
        _viewCommands.post(ShowUriCommand(uri = result.uri))
        val index = screenParams.button.type
        photoCheckController.sendSelect(index)
    }

    private fun uploadPhoto(imageUri: Uri) {
        viewModelScope.launchCatching(
            block = { interactor.uploadUri(imageUri, screenParams.button.type) },
            onStart = { showLoading() },
            onSuccess = { onUploadResult(it) },
            onFinally = { hideLoading() },
        )
    }

    private fun showHint() {
        _viewCommands.post(HintCommand)
    }

    private fun openNextScreen() {
        val screen = PhotoCheckScreens.noPermissionScreen
        router.navigateTo(screen)
    }

    private fun onCameraAction() {
        showHint()
    }

    /**
     * A denied permission leads to the no-permission screen, a cancel changes nothing, and a
     * captured image is uploaded from its uri.
     */
    fun handleResult(result: CameraResult) = when (result) {
        is CameraResult.CameraPermissionDenied -> openNextScreen()
        CameraResult.Cancelled -> Unit
        is CameraResult.Success -> uploadPhoto(imageUri = result.imageUri)
    }

    fun retryPhoto() {
        photoCheckController.sendClose()
    }

    /**
     * CAMERA only posts a hint and does not start the camera here; any action kind not listed is
     * ignored.
     */
    fun onActionClick() {
        when (screenParams.button.action) {
            ActionKind.CAMERA -> onCameraAction()
            ActionKind.PROFILE -> photoCheckController.sendEditProfile()
            ActionKind.REPEAT -> photoCheckController.sendRetry()
            else -> return
        }
    }

    fun onSkipClick() {
        photoCheckController.sendSubmit()
    }

    interface Factory {
        fun create(screenParams: ScreenParams): PhotoCheckPresenter2
    }
}
