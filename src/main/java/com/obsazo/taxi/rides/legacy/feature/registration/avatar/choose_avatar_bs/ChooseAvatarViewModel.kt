/*
 * The view model behind the avatar sheet turns user requests into queued AvatarViewCommands and
 * turns a cropped image into an uploaded URL. At creation it queues the camera or gallery command
 * that matches the AvatarSource, so the picker opens without a tap. After a successful crop, the
 * image is resolved to a Bitmap and uploaded under a fixed file name. The returned URL is then
 * queued, followed by a dismiss. A camera permission denied for good replaces the navigation root
 * with a no-permission screen.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.avatar.choose_avatar_bs

import android.graphics.Bitmap
import android.net.Uri
import avatar.AvatarSource
import app.camera.image.CameraResult
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2 as BaseViewModel
import com.github.terrakok.cicerone.Router
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.permission3.NoPermissionScreenParams
import app.registration2.RegistrationNoPermissionScreen as RegNoPermissionScreen
import app.registration2.RegistrationFlow2
import timber.log.Timber

class ChooseAvatarViewModel(
    private val registrationInteractor: RegistrationFlow2,
    private val avatarSource: AvatarSource,
    private val router: Router
) : BaseViewModel<Any>() {

    /**
     * Holds the upload chain that is in flight. It is replaced for each new image and disposed in
     * onCleared.
     */
    private var disposable: Disposable? = null

    /**
     * Any other AvatarSource queues nothing, so the sheet waits for a click.
     */
    init {
        when (avatarSource) {
            AvatarSource.CAMERA -> _viewCommands.append(AvatarViewCommand.OpenCameraCommand)
            AvatarSource.GALLERY -> _viewCommands.append(AvatarViewCommand.OpenGalleryCommand)
            else -> Unit
        }
    }

    private fun processPickedImage(uri: Uri) {
        // Disposing first means only the most recently picked image can publish a URL.
        disposable?.dispose()

        // Errors are only logged, so a failure queues nothing and the sheet stays open. The result
        // moves to the main thread before publishImageUrl touches the queue.
        disposable = registrationInteractor
            .resolveDeepLink(uri, false)
            .flatMap(::saveTempAvatar)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(Timber::e, ::publishImageUrl)
    }

    private fun saveTempAvatar(bitmap: Bitmap): SingleSource<String> =
        registrationInteractor.uploadPhoto(bitmap, "tempAvatar.jpeg")

    /**
     * The URL goes first so the sheet sends its fragment result before it closes.
     */
    private fun publishImageUrl(url: String) {
        _viewCommands.append(AvatarViewCommand.SendImageUrl(url))
        _viewCommands.append(AvatarViewCommand.DismissCommand)
    }

    /**
     * A denial that is not permanent does nothing here, and the sheet stays open.
     */
    private fun handleCameraPermission(isDenied: Boolean) {
        if (isDenied) {
            router.newRootScreen(
                RegNoPermissionScreen(NoPermissionScreenParams(NoPermissionScreenParams.PermissionType.CAMERA))
            )
        }
    }

    fun closeSheet() {
        _viewCommands.append(AvatarViewCommand.DismissCommand)
    }

    fun requestCamera() {
        _viewCommands.append(AvatarViewCommand.OpenCameraCommand)
    }

    fun handleCropResult(cropResult: CameraResult) {
        when (cropResult) {
            is CameraResult.CameraPermissionDenied -> {
                handleCameraPermission(cropResult.isDeniedForever)
            }
            is CameraResult.Success -> {
                processPickedImage(cropResult.imageUri)
            }
            // Cancelling leaves the sheet open so the user can choose again.
            CameraResult.Cancelled -> {}
        }
    }

    fun requestGallery() {
        _viewCommands.append(AvatarViewCommand.OpenGalleryCommand)
    }

    /**
     * Drops a pending upload so its result never reaches a cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }

    /**
     * Passes the AvatarSource in at creation. The sheet calls it from its ViewModelProvider
     * factory.
     */
    interface Factory {
        fun create(avatarSource: AvatarSource): ChooseAvatarViewModel
    }

    companion object

}
