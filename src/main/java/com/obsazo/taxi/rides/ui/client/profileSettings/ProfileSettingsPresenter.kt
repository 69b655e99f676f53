/*
 * Drives a profile editing screen: it shows the stored profile, tracks the avatar, city and
 * passport being edited, and sends the changes through ProfileEditRepository. Form input is
 * compared field by field with UserProfileStore to build editedFields, and only that difference is
 * validated, logged, saved into a Bundle and, after a successful update, packed into a result
 * Intent. initialize must run before onResume, because onResume reads the avatarUrl and city it
 * sets; buildSavedState writes the same Bundle keys that initialize reads back. Network calls run
 * in a lazily created MainScope through launchCatching, while loading updates come from an Rx
 * stream whose subscriptions are held in disposables until onDestroy.
 */
package com.obsazo.taxi.rides.ui.client.profileSettings

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.camera.image.CameraResult
import app.camera.image.ImageFileUtils
import app.common.emptyString
import app.common.isValidEmail
import app.coroutines.launchCatching
import app.coroutines.launchSafely
import app.cropper.CropImageDefaults
import app.profile.ProfileEditRepository
import app.profile.ProfileSettingsInjector
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.city.CityData
import com.obsazo.taxi.rides.core.data.data.email.ClientEmailStatus
import com.obsazo.taxi.rides.core.data.data.email.EmailStatusData
import com.obsazo.taxi.rides.feature.image_cropper.ImageCropper
import com.obsazo.taxi.rides.managers.ResourceFileProvider
import com.google.gson.Gson
import features.FeatureToggler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * All edit state lives in this object; the view only displays it, and the user store is the
 * baseline that every put*Field call compares against.
 */
class ProfileSettingsPresenter(
    private val view: ProfileSettingsContract.View2,
    private val resourceManager: ResourceFileProvider,
    private val user: UserProfileStore,
    private val interactor: ProfileEditRepository,
    private val appConfiguration: AppConfiguration,
    private val gson: Gson,
    private val featureToggler: FeatureToggler,
) : ProfileSettingsContract.Presenter {

    /**
     * Comes from saved state or from user.getAvatarBig() in initialize; onResume loads a bitmap
     * from it when it is non-empty.
     */
    private var avatarUrl: String? = null
    /**
     * This image is uploaded only while avatarChanged is true; a null bitmap with avatarChanged
     * true becomes a delete_avatar entry instead.
     */
    private var avatarBitmap: Bitmap? = null
    private var avatarChanged: Boolean = false
    private var cityChanged: Boolean = false
    private var city: CityData? = null
    /**
     * Refreshed from the stored passport id by updatePassportRequired; it decides whether
     * validateFields rejects an empty passport id.
     */
    private var hasPassport: Boolean = false
    /**
     * Filled either by a NOT_VERIFIED email status or by loadProfileData; onLogoutClick forwards
     * it when non-empty and fetches it when empty.
     */
    private var verifyScreensParams = hashMapOf<String, String>()
    /**
     * Cleared at the start of each validate, save and update, so it only holds the latest
     * difference; iteration follows insertion order, which is avatar, firstname, lastname, email,
     * city_id, passport_id.
     */
    private val editedFields: LinkedHashMap<String, String> = linkedMapOf()
    /**
     * Becomes true only in onAvatarUpdated after a successful update; onPhotoClick does nothing
     * until then.
     */
    private var editProfileHandled: Boolean = false
    private val disposables = CompositeDisposable()

    /**
     * The first six keys are written by buildSavedState and read by initialize; the three
     * KEY_DISABLED_FIELD values are field names passed to user.isFieldDisabled.
     */
    companion object {
        private const val AVATAR_URL = "avatar_url"
        private const val ISCHANGED_AVATAR = "isAvatarChanged"
        private const val EDITED_FIELDS = "editProfileMap"
        private const val EDIT_PROFILE_HANDLED = "isEditProfileHandled"
        private const val CITY = "city"
        private const val ISCHANGED_CITY = "isCityChanged"
        private const val KEY_DISABLED_FIELD_EMAIL = "email"
        private const val KEY_DISABLED_FIELD_USERNAME = "username"
        private const val KEY_DISABLED_FIELD_AVATAR = "avatar"
    }

    // Coroutines
    private val coroutineScopeLazy = lazy { createCoroutineScope() }
    /**
     * Every access goes through the same lazy, so one MainScope is created on first use and the
     * cancel() calls in onStart and detachView act on that instance, since the lazy is never
     * reset.
     */
    private val coroutineScope: CoroutineScope
        get() {
            return coroutineScopeLazy.value
        }

    private fun createCoroutineScope() = MainScope()

    override fun onStart() {
        coroutineScope.cancel()
    }

    /**
     * onResume also calls this, so the email display and the email-status request run on every
     * resume as well.
     */
    override fun onStop() {
        view.showFirstNameError(user.getEmail().orEmpty())

        val isEmailDisabled = isFeatureEnabled(KEY_DISABLED_FIELD_EMAIL)
        if (isEmailDisabled) {
            view.hideSaveButton()
        }

        // With the toggle on, the stored email status is requested; with it off, only the
        // placeholder is shown and the loader hidden.
        if (featureToggler.isEmailVerifyEnabled()) {
            view.showLastName(user.getEmail().orEmpty())
            view.hideAvatar()
            view.hideKeyboard()
            loadEmailStatus()
        } else {
            view.showAvatarPlaceholder()
            view.hideLoader()
        }
    }

    override fun loadProfile() {
    }

    /**
     * Avatar, icon and name fields are filled from memory and the user store, the loading stream
     * is subscribed, and then the email and passport state are refreshed.
     */
    override fun onResume() {
        if (!TextUtils.isEmpty(avatarUrl)) {
            // avatarUrl is a mutable property, so the safe call is still needed after the isEmpty
            // check to get a non-null value.
            avatarUrl?.run {
                // The loaded bitmap is kept so buildSavedState and saveProfile can reuse it
                // without loading it again.
                interactor.loadAvatar(this) {
                    avatarBitmap = it
                    view.showAvatar(avatarUrl)
                }
            }
        }
        if (!TextUtils.isEmpty(user.getAvatarIcon())) {
            view.showIcon(user.getAvatarIcon().orEmpty())
        }

        val isUsernameDisabled = isFeatureEnabled(KEY_DISABLED_FIELD_USERNAME)
        if (isUsernameDisabled) {
            view.showSuccess()
            view.showSaveButton()
        }

        view.showFirstName(user.getFirstName().orEmpty())
        view.showEmailError(user.getLastName().orEmpty())
        view.showTitle(appConfiguration.passportIdPlaceholder.orEmpty())
        view.showPassportError(user.getPassportId().orEmpty())

        // observeOn moves delivery to the main thread because setLoading calls the view; each
        // resume adds another subscription to disposables.
        val worker = interactor.observeUpdates()
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(worker.subscribe { setLoading(it == true) })


        if (appConfiguration.isEmailRequired()) {
            view.showLastNameError(resourceManager.getString(R.string.common_required_missing_msg))
        }
        onStop()
        city?.let { view.showCityName(it.name.orEmpty()) }

        updatePassportRequired()

        // Only the avatar check status 3 shows the stored check message; every other value shows
        // the name fields.
        if (user.getAvatarCheckStatus() == 3) {
            view.showAvatarCheckMessage(user.getAvatarCheckMessage().orEmpty())
        } else {
            view.showNameFields()
        }
    }

    /**
     * If the username field is disabled, the progress is hidden and the disabled-fields message is
     * shown.
     */
    override fun onPause() {
        val isUsernameDisabled = isFeatureEnabled(KEY_DISABLED_FIELD_USERNAME)
        if (isUsernameDisabled) {
            view.hideProgress()
            showNameError()
        }
    }

    override fun buildSavedState(savedInstanceState: Bundle, filesDirPath: String): Bundle {
        avatarBitmap?.let { b ->
            if (b.isRecycled.not()) {
                val imagePath = "file://" + filesDirPath + "/" + "tempAvatar" + ".png"
                ImageFileUtils.saveAsPng(filesDirPath, "tempAvatar", b)
                savedInstanceState?.putString(AVATAR_URL, imagePath)
            }
        }
        savedInstanceState?.putBoolean(ISCHANGED_AVATAR, avatarChanged)
        savedInstanceState?.putBoolean(ISCHANGED_CITY, cityChanged)
        // The city is stored as Gson JSON and read back in initialize with gson.fromJson into
        // CityData.
        city?.let {
            savedInstanceState?.putString(CITY, gson.toJson(it))
        }
        // The nested Bundle is written only when there are edits; without it initialize leaves
        // editedFields empty.
        if (editedFields.size > 0) {
            val bundle = Bundle()
            for ((key, value) in editedFields) {
                bundle.putString(key, value)
            }
            savedInstanceState?.putBundle(EDITED_FIELDS, bundle)
        }
        savedInstanceState?.putBoolean(EDIT_PROFILE_HANDLED, editProfileHandled)
        return savedInstanceState
    }

    /**
     * With saved state, each value is restored only if its key is present, so absent keys keep
     * their defaults; without saved state, the avatar URL and city are seeded from the user store.
     */
    override fun initialize(savedInstanceState: Bundle?, injector: ProfileSettingsInjector) {
        savedInstanceState?.let { state ->
            if (state.containsKey(AVATAR_URL)) {
                avatarUrl = state.getString(AVATAR_URL)
            }
            if (state.containsKey(ISCHANGED_AVATAR)) {
                avatarChanged = state.getBoolean(ISCHANGED_AVATAR)
            }
            if (state.containsKey(ISCHANGED_CITY)) {
                cityChanged = state.getBoolean(ISCHANGED_CITY)
            }
            if (state.containsKey(CITY)) {
                city = gson.fromJson(state.getString(CITY), CityData::class.java)
            }
            if (state.containsKey(EDITED_FIELDS)) {
                state.getBundle(EDITED_FIELDS)?.run {
                    keySet().forEach {
                        // Keys whose value is null are skipped, so editedFields never holds a
                        // null.
                        getString(it)?.let { value ->
                            editedFields[it] = value
                        }
                    }
                }
            }
            if (state.containsKey(EDIT_PROFILE_HANDLED)) {
                editProfileHandled = state.getBoolean(EDIT_PROFILE_HANDLED)
            }
        } ?: run {
            avatarUrl = user.getAvatarBig()
            city = user.getCity()
        }
    }

    override fun onEditProfileClick() {
        view.hideProgress()
        view.showPhotoOptions()
    }

    /**
     * Leaving avatarBitmap null with avatarChanged true makes the next putAvatarField add
     * delete_avatar rather than avatar.
     */
    override fun onChangeCityClick() {
        avatarBitmap = null
        view.showAvatar(null)
        avatarChanged = true
    }

    override fun onCitySelected(cityData: CityData) {
        city = cityData
        view.showCityName(city?.name.orEmpty())
    }

    /**
     * Runs only after a successful update; the result Intent carries every edited field, plus
     * city_changed when the city id differed at some point.
     */
    override fun onPhotoClick() {
        if (editProfileHandled) {
            val intent = buildResultIntent()

            if (cityChanged) {
                val b = Bundle()
                b.putBoolean("city_changed", true)
                intent.putExtras(b)
            }
            view.startActivityForView(intent)
        }
    }

    /**
     * Rx subscriptions and any pending avatar load are released here; the coroutine scope is
     * cancelled separately in detachView.
     */
    override fun onDestroy() {
        disposables.dispose()
        interactor.cancelAvatarLoad()
    }

    /**
     * A disabled avatar field shows the disabled-fields message; otherwise the dialog gets two
     * options, or three when a bitmap is loaded.
     */
    override fun onBackPressed() {
        view.hideProgress()
        val isAvatarDisabled = isFeatureEnabled(KEY_DISABLED_FIELD_AVATAR)
        if (isAvatarDisabled) {
            showNameError()
        } else {
            val options = if (avatarBitmap == null) {
                arrayOf(
                    resourceManager.getString(R.string.yes_save_in_profile),
                    resourceManager.getString(R.string.no_profile_exit)
                )
            } else {
                arrayOf(
                    resourceManager.getString(R.string.yes_save_in_profile),
                    resourceManager.getString(R.string.no_profile_exit),
                    resourceManager.getString(R.string.cancel_and_return_to_profile)
                )
            }
            view.showDialogButtons(options)
        }
    }

    /**
     * Nothing happens when the email field is enabled and email verification is off.
     */
    override fun onLogoutClick() {
        val isEmailDisabled = isFeatureEnabled(KEY_DISABLED_FIELD_EMAIL)
        if (isEmailDisabled) {
            view.hideProgress()
            showNameError()
        } else if (featureToggler.isEmailVerifyEnabled()) {
            when (verifyScreensParams.isNotEmpty()) {
                true -> showEmailVerifyScreens()
                else -> loadProfileData()
            }
        }
    }

    /**
     * Returns false when any field differs from the stored profile, e.g. only a new city id gives
     * a city_id entry and false; true means no differences, and the pending avatar load is then
     * cancelled.
     */
    override fun validateProfile(firstName: String, lastName: String, email: String, passportId: String): Boolean {
        editedFields.clear()

        putAvatarField()
        putFirstNameField(firstName)
        putLastNameField(lastName)
        putEmailField(email)
        putCityIdField()
        putPassportField(passportId)


        if (editedFields.size > 0) {
            view.showPassportField()

            return false
        } else {
            interactor.cancelAvatarLoad()
        }
        return true
    }

    /**
     * Validates first and stops at the first failing check; otherwise computes the difference and
     * either starts an update or, with no differences, only shows the updated message.
     */
    override fun saveProfile(firstName: String, lastName: String, email: String, passportId: String) {
        view.hideProgress()
        editedFields.clear()

        if (!validateFields(firstName, lastName, email, passportId)) {
            // editedFields was just cleared, so the map logged on this path is empty.
            interactor.logProfileChange(HashMap<String, Any>(editedFields))
            return
        }

        putAvatarField()
        putFirstNameField(firstName)
        putLastNameField(lastName)
        putEmailField(email)
        putCityIdField()
        putPassportField(passportId)


        if (editedFields.size > 0) {
            // The view is kept on the screen; onSuccess resets avatarChanged and marks the edit as
            // handled.
            coroutineScope.launchCatching(
                onFinally = {
                    view.showLoadingOverlay()
                },
                onSuccess = {
                    onAvatarUpdated()
                },
                onStart = {
                    view.showLoader()
                },
                block = {
                    val editAvatar = if (avatarChanged) {
                        // The bitmap is sent only when the avatar was changed; a changed avatar
                        // with a null bitmap sends null together with the delete_avatar entry.
                        avatarBitmap
                    } else {
                        null
                    }
                    interactor.updateProfile(HashMap<String, Any>(editedFields), editAvatar, city)
                }
            )
        } else {
            view.showMessage(
                resourceManager.getString(R.string.profile_updated)
            )
        }
        // Logs a copy taken now, while the update coroutine copies editedFields again when its
        // block runs.
        interactor.logProfileChange(HashMap<String, Any>(editedFields))
    }

    /**
     * Follows the same steps as saveProfile, except that progress is not hidden first and the view
     * is closed after a successful update.
     */
    override fun updateProfile(firstName: String, lastName: String, email: String, passportId: String) {
        editedFields.clear()

        if (!validateFields(firstName, lastName, email, passportId)) {
            interactor.logProfileChange(HashMap<String, Any>(editedFields))
            return
        }

        putAvatarField()
        putFirstNameField(firstName)
        putLastNameField(lastName)
        putEmailField(email)
        putCityIdField()
        putPassportField(passportId)


        if (editedFields.size > 0) {
            coroutineScope.launchCatching(
                onFinally = {
                    view.showLoadingOverlay()
                },
                onSuccess = {
                    onAvatarUpdated()
                    view.close()
                },
                onStart = {
                    view.showLoader()
                },
                block = {
                    val editAvatar = if (avatarChanged) {
                        avatarBitmap
                    } else {
                        null
                    }
                    interactor.updateProfile(HashMap<String, Any>(editedFields), editAvatar, city)
                }
            )
        } else {
            view.showMessage(
                resourceManager.getString(R.string.profile_updated)
            )
        }
        interactor.logProfileChange(HashMap<String, Any>(editedFields))
    }

    /**
     * Checks run in order and return at the first failure, so only one error is shown; a null
     * first name passes, and an empty last name is not checked.
     */
    private fun validateFields(firstName: String?, lastName: String?, email: String?, passportId: String?): Boolean {
        if (isInvalidName(firstName)) {
            showInvalidInputError()
            return false
        }

        if (!TextUtils.isEmpty(lastName) && isInvalidName(lastName)) {
            showInvalidInputError()
            return false
        }

        // isNotBlank is true for a non-null email that fails isValidEmail; such an email is
        // rejected when email is required, or otherwise when it is non-empty.
        if (isNotBlank(email)) {
            if (appConfiguration.isEmailRequired()) {
                view.setTitleColor(R.color.text_common_red)
                view.showCityField()
                return false
            } else if (!TextUtils.isEmpty(email)) {
                view.setTitleColor(R.color.text_common_red)
                view.showCityField()
                return false
            }
        }

        // A city with an id but no name still fails here.
        if (TextUtils.isEmpty(city?.name)) {
            showInvalidInputError()
            return false
        }

        // An empty passport id is rejected only when the feature is on and the user already has
        // one stored; a null value passes.
        if (appConfiguration.isPassportIdEnabled() && hasPassport && passportId != null && passportId.isEmpty()) {
            showInvalidInputError()

            return false
        }

        return true
    }

    /**
     * The when covers all three result cases; a cancelled crop leaves the state unchanged.
     */
    override fun onImageCropped(result: CameraResult) {
        when (result) {
            is CameraResult.CameraPermissionDenied -> view.showLogoutDialog()
            is CameraResult.Success -> loadAvatarFromUri(result.imageUri)
            CameraResult.Cancelled -> Unit
        }
    }

    override fun getImageCropper(): ImageCropper {
        return CropImageDefaults.getDefaultOptions().apply {
            isOptionEnabled = true
        }
    }

    /**
     * A true result means user.isFieldDisabled reported this field key as disabled.
     */
    private fun isFeatureEnabled(key: String) =
        user.isFieldDisabled(key)

    private fun isNotBlank(email: String?) =
        email != null && !email.isValidEmail()

    /**
     * The pattern comes from a string resource and is compiled on each call; matches needs the
     * whole name to fit, and a null name counts as valid.
     */
    private fun isInvalidName(name: String?): Boolean {
        val pattern = resourceManager.getString(R.string.name_regex)
        return name != null && !Regex(pattern).matches(name)
    }

    /**
     * The complete_your_profile string is passed as a fallback to getDisabledFieldsText, and a
     * null result is shown as an empty message.
     */
    private fun showNameError() {
        val warningMsg =
            user.getDisabledFieldsText(resourceManager.getString(R.string.complete_your_profile)).orEmpty()
        view.showMessage(warningMsg)
    }

    private fun showInvalidInputError() {
        view.showMessage(resourceManager.getString(R.string.check_correctness_of_inserted_data))
    }

    /**
     * true shows the gallery and false shows the error; the inner when only repeats the false
     * case.
     */
    private fun setLoading(loading: Boolean) {
        when (loading) {
            true -> view.showGallery()
            false -> when (loading) {
                false -> {
                    view.showError()
                }
            }
        }
    }

    private fun showEmailVerifyScreens() {
        view.sendAnalytics(verifyScreensParams)
    }

    /**
     * A null uri is ignored; the callback stores the bitmap and sets avatarChanged, so the next
     * difference contains "avatar".
     */
    fun loadAvatarFromUri(uri: Uri?) {
        uri?.let {
            interactor.loadAvatar(it.toString()) { bitmap ->
                avatarBitmap = bitmap
                view.showAvatar(uri.path)
                avatarChanged = true
            }
        }
    }

    /**
     * Resetting avatarChanged keeps later differences from sending the same avatar again, and
     * hasPassport is re-read from the store.
     */
    private fun onAvatarUpdated() {
        avatarChanged = false
        view.showMessage(resourceManager.getString(R.string.profile_updated))
        updatePassportRequired()
        editProfileHandled = true
    }

    private fun updatePassportRequired() {
        hasPassport = user.getPassportId()?.isNotEmpty() ?: false
    }

    /**
     * Example: avatarChanged true with a bitmap adds avatar=avatar.jpeg; without a bitmap it adds
     * delete_avatar; avatarChanged false adds nothing.
     */
    private fun putAvatarField() {
        if (avatarChanged) {
            if (avatarBitmap != null) {
                editedFields["avatar"] = "avatar.jpeg"
            } else {
                editedFields["delete_avatar"] = String.emptyString()
            }
        }
    }

    /**
     * Example: stored "Ann" and typed "Ann" adds nothing, while typed "Anna" adds firstname=Anna;
     * the last name, email and passport follow the same rule.
     */
    private fun putFirstNameField(firstName: String?) {
        if (firstName != user.getFirstName() && firstName != null) {
            editedFields["firstname"] = firstName
        }
    }

    private fun putLastNameField(lastName: String?) {
        if (lastName != user.getLastName() && lastName != null) {
            editedFields["lastname"] = lastName
        }
    }

    private fun putEmailField(email: String?) {
        if (email != user.getEmail() && email != null) {
            editedFields["email"] = email
        }
    }

    /**
     * Only the city ids are compared; cityChanged is set here and is never cleared in this class,
     * so onPhotoClick sees it after any differing city.
     */
    private fun putCityIdField() {
        if (city?.id != null && city?.id != user.getCity()?.id) {
            editedFields["city_id"] = city?.id.toString()
            cityChanged = true
        }
    }

    private fun putPassportField(passportId: String?) {
        if (passportId != user.getPassportId() && passportId != null) {
            editedFields["passport_id"] = passportId
        }
    }

    /**
     * Each edited field becomes a string extra under its editedFields key.
     */
    private fun buildResultIntent(): Intent {
        val intent = Intent()
        for (key in editedFields.keys) {
            intent.putExtra(key, editedFields[key])
        }
        return intent
    }

    /**
     * A null status result is ignored; a non-null result is mapped to the view in
     * handleEmailStatus.
     */
    private fun loadEmailStatus() {
        coroutineScope.launchCatching(
            onStart = {
                view.showLoader()
            },
            onSuccess = {
                it?.let(::handleEmailStatus)
            },
            onFinally = {
                view.showLoadingOverlay()
            },
            block = {
                interactor.checkEmailStatus(user.getEmail())
            }
        )
    }

    /**
     * Any result that is not a HashMap becomes an empty map; a non-empty map is stored and
     * forwarded, while an empty one or an error shows the progress view.
     */
    private fun loadProfileData() {
        coroutineScope.launchCatching(
            onStart = {
                view.showLoader()
            },
            onSuccess = {
                if (it.isNotEmpty()) {
                    verifyScreensParams = it
                    showEmailVerifyScreens()
                } else {
                    view.showProgress()
                }
            },
            onError = {
                view.showLoadingOverlay()
                view.showProgress()
            },
            onFinally = {
                view.showLoadingOverlay()
            },
            block = {
                interactor.getVerifyScreens() as? HashMap<String, String> ?: hashMapOf()
            }
        )
    }

    /**
     * NOT_VERIFIED also stores its screen parameters, so the next onLogoutClick forwards them
     * without fetching them.
     */
    private fun handleEmailStatus(status: EmailStatusData) {
        when (status.status) {
            ClientEmailStatus.EMPTY -> view.hideCityField()
            ClientEmailStatus.ERROR -> view.showProgress()
            ClientEmailStatus.VERIFIED -> view.showCropper()
            ClientEmailStatus.NOT_VERIFIED -> {
                verifyScreensParams = status.emailVerifyScreensParams
                view.showEmailField()
            }
        }
    }

    /** The screen is going away: work that would still call into it is cancelled. */
    override fun detachView() {
        coroutineScope.cancel()
    }
}
