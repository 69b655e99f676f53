/*
 * Holds the no-permission screen's state and turns user events into commands for its fragment. The
 * state is built once, at construction, from the assisted params. Events only post commands,
 * except navigateToNextScreen, which asks the registration flow for its current screen and
 * replaces the shown screen with it.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.avatar.no_permission_screen

import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2
import com.obsazo.taxi.rides.core.common.mvvm.setLiveDataValue
import com.obsazo.taxi.rides.legacy.feature.registration.avatar.no_permission_screen.NoPermissionCommand.CameraPermissionGranted
import com.obsazo.taxi.rides.legacy.feature.registration.avatar.no_permission_screen.NoPermissionCommand.GalleryPermissionGranted
import com.obsazo.taxi.rides.legacy.feature.registration.avatar.no_permission_screen.NoPermissionCommand.OpenSettingsCommand
import com.github.terrakok.cicerone.Router
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.permission3.NoPermissionScreenParams
import app.permission3.NoPermissionScreenParams.PermissionType
import registration.R
import app.registration2.RegistrationFlow2
import app.ride.api.ResourceProvider
import permission.NoPermissionViewState
import uikit.R as UiKitR

/**
 * The assisted factory passes params in at creation, and the router, resource provider and flow
 * are injected.
 */
internal class NoPermissionViewModel @AssistedInject constructor(
    @Assisted private val params: NoPermissionScreenParams,
    private val router: Router,
    private val resourcesManager: ResourceProvider,
    private val registrationInteractor: RegistrationFlow2
) : BaseViewModel2<NoPermissionViewState>() {

    /**
     * Set once here. Nothing else in this class changes the view state afterwards.
     */
    init {
        _viewState.setLiveDataValue(buildViewState(params.permissionType))
    }

    /**
     * Any type other than CAMERA or GALLERY throws AssertionError, so creating the view model
     * fails for that type. For GALLERY, for example, the picture is ic_no_gallery_permission and
     * both strings are read through resourcesManager.
     */
    private fun buildViewState(type: PermissionType) = when (type) {
        PermissionType.CAMERA -> NoPermissionViewState(
            UiKitR.drawable.ic_no_camera_permission,
            resourcesManager.getString(UiKitR.string.no_camera_permission_explanation),
            resourcesManager.getString(UiKitR.string.no_camera_permission_secondary_button)
        )
        PermissionType.GALLERY -> NoPermissionViewState(
            R.drawable.ic_no_gallery_permission,
            resourcesManager.getString(UiKitR.string.no_gallery_permission_explanation),
            resourcesManager.getString(UiKitR.string.no_gallery_permission_secondary_button)
        )
        else -> throw AssertionError("Unsupported permission type at ${NoPermissionViewModel::class.java.simpleName}")
    }

    /**
     * Called after a granted result and from the toolbar back button. replaceScreen swaps out the
     * current screen instead of pushing a new one on top of it.
     */
    fun navigateToNextScreen() {
        val screen = registrationInteractor.getCurrentScreen()
        router.replaceScreen(screen)
    }

    /**
     * The notify methods only post to _viewCommands, and the fragment's observer takes each
     * command off and runs it.
     */
    fun notifyCameraGranted() {
        _viewCommands.post(CameraPermissionGranted)
    }

    fun notifyGalleryGranted() {
        _viewCommands.post(GalleryPermissionGranted)
    }

    fun notifyOpenSettings() {
        _viewCommands.post(OpenSettingsCommand)
    }

    // The secondary button switches to the other permission type.
    fun notifyPermissionGranted() {
        when (params.permissionType) {
            PermissionType.CAMERA -> _viewCommands.post(GalleryPermissionGranted)
            PermissionType.GALLERY -> _viewCommands.post(CameraPermissionGranted)
            else -> throw AssertionError("Unsupported permission type at ${NoPermissionViewModel::class.java.simpleName}")
        }
    }

    /**
     * Lets the fragment pass params at runtime while Dagger supplies the other constructor
     * arguments.
     */
    @AssistedFactory
    interface Factory {
        fun create(params: NoPermissionScreenParams): NoPermissionViewModel
    }
}
