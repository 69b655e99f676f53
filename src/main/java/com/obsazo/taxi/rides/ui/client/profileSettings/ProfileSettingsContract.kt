/*
 * Sets out the two sides of the client profile settings screen. View2 lists everything the screen
 * can show, hide or trigger: fields, avatar, field errors, loaders, dialogs, intent launches and
 * analytics. Presenter lists the lifecycle callbacks and user actions the screen passes on. The
 * presenter reaches the screen only through View2 calls.
 */
package com.obsazo.taxi.rides.ui.client.profileSettings

import app.camera.image.CameraResult
import app.profile.ProfileSettingsInjector
import android.content.Intent
import android.os.Bundle

import com.obsazo.taxi.rides.core.data.data.city.CityData
import com.obsazo.taxi.rides.feature.image_cropper.ImageCropper

import java.util.HashMap

interface ProfileSettingsContract {

    interface View2 {

        fun showFirstName(text: String)

        fun showLastName(text: String)

        fun showCityName(name: String)

        fun showCityField()

        fun showNameFields()

        fun showEmailField()

        fun showPassportField()

        fun showTitle(text: String)

        fun showIcon(iconUrl: String)

        /**
         * The URL is nullable here, unlike showIcon, and a separate showAvatarPlaceholder exists.
         */
        fun showAvatar(avatarUrl: String?)

        fun showAvatarPlaceholder()

        fun showAvatarCheckMessage(avatarCheckMessage: String)

        fun showSaveButton()

        fun hideSaveButton()

        fun showGallery()

        fun showPhotoOptions()

        fun showCropper()

        fun startActivityForView(intent: Intent)

        fun showLoadingOverlay()

        /**
         * The labels arrive as finished strings, so the presenter resolves the text before it
         * calls this.
         */
        fun showDialogButtons(btns: Array<String>)

        fun showMessage(message: String)

        fun close()

        fun hideKeyboard()

        fun hideAvatar()

        fun showError()

        fun setTitleColor(colorResId: Int)

        fun showFirstNameError(text: String)

        fun showLastNameError(text: String)

        fun showEmailError(text: String)

        fun showPassportError(text: String)

        fun showLoader()

        fun hideLoader()
        fun showProgress()
        fun hideProgress()

        fun showSuccess()

        fun showLogoutDialog()

        /**
         * The star-projected HashMap leaves key and value types unchecked at compile time, so any
         * map type is accepted.
         */
        fun sendAnalytics(params: HashMap<*, *>)

        fun hideCityField()
    }

    interface Presenter {

        fun onStart()

        fun onStop()

        fun onEditProfileClick()

        fun onPhotoClick()

        /**
         * Android passes a null savedInstanceState on a fresh start, so implementations must
         * handle both null and a restored Bundle.
         */
        fun initialize(savedInstanceState: Bundle?, component: ProfileSettingsInjector)

        fun onBackPressed()

        fun onChangeCityClick()

        fun loadProfile()

        fun onResume()

        fun getImageCropper(): ImageCropper

        fun onImageCropped(result: CameraResult)

        fun saveProfile(
            firstName: String,
            lastName: String,
            email: String,
            passportId: String,
        )

        /**
         * Returns a Bundle, so callers should keep the returned instance rather than rely only on
         * outState being filled.
         */
        fun buildSavedState(outState: Bundle, filesDir: String): Bundle

        fun onCitySelected(city: CityData)

        /**
         * Takes the same four raw field strings as saveProfile and updateProfile and only reports
         * validity as a Boolean.
         */
        fun validateProfile(
            firstName: String,
            lastName: String,
            email: String,
            passportId: String
        ): Boolean

        fun onPause()

        fun onDestroy()

        fun updateProfile(
            firstName: String,
            lastName: String,
            email: String,
            passportId: String
        )

        fun onLogoutClick()

        fun detachView()
    }
}
