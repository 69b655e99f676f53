/*
 * Drives the red-status photo check explanation screen: the constructor's params set the first
 * view state, and user actions open a per-type explanation, open the camera with a facing and mask
 * chosen by type, or upload a bitmap. Uploads set isLoading around the call and, on success, send
 * the resulting uri to the view and report the type's ordinal to the shared PhotoCheckController.
 * Navigation goes through the cicerone Router, while one-off effects go out through sendCommand.
 */
package app.photocheck2

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import app.common.emptyString
import app.coroutines.launchCatching
import app.ride.api.ResourceProvider
import app.photocheck4.ConditionViewState
import app.photocheck4.PhotoCheckV2ViewState
import app.result.StringRes
import camera.CameraParams
import camera2.CameraFacing
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel
import com.github.terrakok.cicerone.Router
import infopanel.model.AvatarMode
import infopanel.model.PhotoCheckParams
import infopanel.model.TrafficLight
import infopanel.model.UploadResult
import photocheck.screens.PhotoCheckScreens
import photocheck.screens.R
import photocheck2.PhotoCheckUploader
import ui.contract.OpenPhotoTypeEffect
import ui.contract.UploadResultEffect

class PhotoCheckExplanationPresenter(
    private val params: PhotoCheckParams,
    private val resourceManager: ResourceProvider,
    private val router: Router,
    private val interactor: PhotoCheckUploader,
    private val controller: PhotoCheckController,
    private val explanationParamsBuilder: PhotoCheckItemFactory,
) : BaseViewModel<PhotoCheckV2ViewState>(
    PhotoCheckV2ViewState(0, String.emptyString(), String.emptyString(), emptyList(), false, false)
) {

    /**
     * Only TrafficLight.RED is handled, and any other status makes construction throw, so the
     * factory must be given a red-status PhotoCheckParams.
     */
    init {
        when (params.status) {
            TrafficLight.RED -> initRedStatus()
            else -> throw IllegalStateException("Unknown photo check status")
        }
    }

    private fun initRedStatus() {
        updateState { buildState() }
    }

    /**
     * The red title, subtitle and lamp icon are fixed; only the condition rows vary, one per entry
     * in params.types and in the same order, which onTypeClick relies on when it indexes that
     * list. The button is hidden in every state built here.
     */
    private fun buildState(): PhotoCheckV2ViewState {
        val trafficLightResId = R.drawable.ic_photocheck_lamp_red
        val title = resourceManager.getString(StringRes.photo_check_red_title)
        val subtitle = resourceManager.getString(StringRes.photo_check_red_subtitle)
        val conditionList = params.types.map {
            ConditionViewState(
                startIconResId = R.drawable.ic_more_circle,
                title = getConditionTitle(it),
                subtitle = String.emptyString()
            )
        }

        return currentState.copy(
            trafficLightResId = trafficLightResId,
            title = title,
            subtitle = subtitle,
            conditionList = conditionList,
            isButtonVisible = false
        )
    }

    /**
     * Types other than AUTO and AVATAR throw, so a params.types list holding any other mode fails
     * while the first state is built in init.
     */
    private fun getConditionTitle(type: AvatarMode): String {
        return when (type) {
            AvatarMode.AUTO -> resourceManager.getString(StringRes.photo_check_auto)
            AvatarMode.AVATAR -> resourceManager.getString(StringRes.photo_check_avatar)
            else -> throw IllegalStateException("Unknown photo check type")
        }
    }

    private fun startLoading() {
        updateState { copy(isLoading = true) }
    }

    private fun stopLoading() {
        updateState { copy(isLoading = false) }
    }

    /**
     * The upload and the controller both receive type.ordinal, so reordering the AvatarMode
     * constants changes the number each of them is given.
     */
    private fun onUploadSuccess(type: AvatarMode, result: UploadResult) {
        sendCommand(UploadResultEffect(result.uri))
        controller.sendSelect(type.ordinal)
    }

    fun uploadImage(type: AvatarMode, image: Bitmap) {
        viewModelScope.launchCatching(
            block = { interactor.uploadBitmap(image, type.ordinal) },
            onStart = { startLoading() },
            onSuccess = { onUploadSuccess(type, it) },
            onFinally = { stopLoading() },
        )
    }

    /**
     * index is a row position in conditionList, which follows params.types one to one; an index
     * outside that list throws.
     */
    fun onTypeClick(index: Int) {
        val explanationParams = explanationParamsBuilder.createItem(params.types[index])
        sendCommand(OpenPhotoTypeEffect(explanationParams))
    }

    /**
     * AVATAR uses the front camera and every other type the back one. Types without a mask get
     * null, so AUTO gives BACK with ic_mask_auto.
     */
    fun openCamera(type: AvatarMode) {
        val facing = if (type == AvatarMode.AVATAR) CameraFacing.FRONT else CameraFacing.BACK
        val maskResId = when (type) {
            AvatarMode.AUTO -> R.drawable.ic_mask_auto
            AvatarMode.AVATAR -> R.drawable.ic_mask_avatar
            else -> null
        }
        router.navigateTo(PhotoCheckScreens.CameraScreen(CameraParams(facing, maskResId, type)))
    }

    fun onBackPressed() {
        router.exit()
    }

    interface Factory {
        fun create(params: PhotoCheckParams): PhotoCheckExplanationPresenter
    }
}
