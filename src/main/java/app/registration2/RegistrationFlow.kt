/*
 * Picks the ordered registration steps for a RegistrationMode, keeps the draft RegistrationData as
 * JSON in UserPreferences, stores near cities, saves and loads avatar bitmaps through RxJava
 * Singles, and sends email requests through EmailApi. Each Step is an inner class whose title,
 * description and skippable flag come from the server step list found by name in findStep. Several
 * isRequired checks re-read the saved draft through createEmptyRegistration on every call, so a
 * change only affects them after saveRegistrationData has stored it.
 */
package app.registration2

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.ContextCompat
import app.analytics.mapper.EmailStatusMapper
import com.bumptech.glide.load.DataSource
import app.network.model.CheckConnectionOnError
import app.prefs.AppPreferences
import app.prefs.UserPreferences
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.NotAllowStorage
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.RegistrationStepData
import com.obsazo.taxi.rides.core.data.data.city.CityData
import com.obsazo.taxi.rides.core.data.data.email.EmailStatusData
import com.obsazo.taxi.rides.core.data.data.email.EmailStatusResponse
import com.obsazo.taxi.rides.legacy.feature.registration.data.EmailApi
import com.obsazo.taxi.rides.legacy.feature.registration.data.model.RegistrationData
import com.github.terrakok.cicerone.Screen
import com.google.gson.Gson
import com.bumptech.glide.request.target.Target
import java.io.File
import java.io.FileOutputStream
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import app.registration.RegistrationMode
import com.bumptech.glide.load.engine.DiskCacheStrategy as CacheStrategy
import features.FeatureToggler

class RegistrationFlow(
        private val context: Context,
        private val user: UserProfileStore,
        private val appConfiguration: AppConfiguration,
        private val gson: Gson,
        private val notAllowRepository: NotAllowStorage,
        private val emailApi: EmailApi,
        private val featureToggler: FeatureToggler,
        ) {

    /**
     * Holds both the draft JSON and the stored screen position read by getMode and written by
     * saveMode.
     */
    private val preferences = UserPreferences.getInstance(context)


    private val nameScreen = RegNameScreen
    private val emailScreen = EmailScreen
    private val identityCardScreen = IdPassportScreen

    /**
     * Order here is the order in which the steps are returned. NEW_USER gets all eight, while
     * NEW_CLIENT and NEW_DRIVER get the same seven with ModeStep removed.
     */
    private val allSteps: List<Step> =
        listOf(
                PermissionStep(),
                CityStep(),
                ModeStep(),
                NameStep(),
                EmailStep(),
                AvatarStep(),
                PassportStep(),
                SettingsStep(),
        )

    /**
     * Step lists are built once per RegistrationFlow, so repeated calls for the same mode return
     * the same Step instances.
     */
    private val clientVerifySteps: List<Step> =
        listOf(
                EmailStep(),
                AvatarStep())

    private val existUserSteps: List<Step> =
        listOf(
                PermissionStep(),
                CityStep(),
        )

    private val emailVerifySteps: List<Step> =
        listOf(
                EmailVerificationResendStep()
        )

    /**
     * Only chooses the candidate steps; nothing here checks isRequired, so a returned step may
     * still report that it is not needed.
     */
    fun getStepsForRegMode(regMode: RegistrationMode): List<Step> {
        return when (regMode) {
            RegistrationMode.NEW_USER -> allSteps
            RegistrationMode.NEW_CLIENT -> allSteps.filter { it !is ModeStep }
            RegistrationMode.NEW_DRIVER -> allSteps.filter { it !is ModeStep }
            RegistrationMode.CLIENT_VERIFY -> clientVerifySteps
            RegistrationMode.EXIST_USER -> existUserSteps
            RegistrationMode.EMAIL_VERIFY -> emailVerifySteps
        }
    }


    /**
     * Returns 0 when no position has been saved yet.
     */
    fun getMode(): Int {
        return preferences.getRegistrationCurrentScreenPosition(0)
    }

    /**
     * Starts from the saved draft, or an empty one, and overwrites name and email from the
     * profile. With fromSocial true and no social data, the draft values are kept unchanged.
     * isEmailVerified is reset to false in every case.
     */
    fun prefillRegistrationData(fromSocial: Boolean): RegistrationData {
        val data = createEmptyRegistration()
        when (fromSocial) {
            false -> {
                data.firstName = user.getFirstName()
                data.lastName = user.getLastName()
                data.email = user.getEmail()
            }
            true -> {
                val socialData = user.getSocialNetworkUserData()
                socialData?.let {
                    data.firstName = it.firstName
                    data.lastName = it.lastName
                    data.email = it.email
                    data.avatarUrl = it.avatarUrl
                }
            }
        }
        data.isEmailVerified = false
        return data
    }


    /**
     * The city goes in at the front, so the first-wins distinctBy in saveNearCities keeps it over
     * an older entry with the same id. For example, [A(1), B(2)] plus B'(2) becomes [B'(2), A(1)].
     * When nearCities is null, nothing is added or saved.
     */
    fun addNearCity(nearCity: CityData) {
        val cities = appConfiguration.nearCities
        cities?.add(0, nearCity)
        cities?.let { saveNearCities(it) }
    }

    fun clearCache() {
        preferences.clearRegistrationData()
    }

    fun saveBitmap(bitmap: Bitmap, fileName: String) = Single.create<String> { emitter ->
        this.saveBitmapToCache(fileName, bitmap, emitter)
    }

    /**
     * This JSON is what createEmptyRegistration parses back, so the step checks that use it see
     * the new values after this call.
     */
    fun saveRegistrationData(registrationData: RegistrationData) {
        val json = gson.toJson(registrationData)
        preferences.setRegistrationData(json)
    }

    /**
     * A null address returns null without making a network call. A missing phone is sent as an
     * empty string, and errors from emailApi propagate to the caller.
     */
    suspend fun submitEmail(mail: String?): EmailStatusData? {
        val mail = mail ?: return null
        val params = mapOf("phone" to (user.phone ?: ""),
                "token" to user.getAuthToken(),
                "email" to mail)
        val response: EmailStatusResponse =
                emailApi.setEmail(params, CheckConnectionOnError(true))
        return EmailStatusMapper.toEmailStatusData(response)
    }

    /**
     * Unlike submitEmail, a null address is still sent, as an empty string.
     */
    suspend fun changeEmail(mail: String?): EmailStatusData? {
        val params = mapOf("phone" to (user.phone ?: ""),
                "token" to user.getAuthToken(),
                "email" to mail.orEmpty())
        val response: EmailStatusResponse =
                emailApi.setEmail(params, CheckConnectionOnError(true))
        return EmailStatusMapper.toEmailStatusData(response)
    }

    fun saveMode(mode: Int) {
        preferences.setRegistrationCurrentScreenPosition(mode)
    }

    /**
     * When permanent is true, the image is cached on disk and in memory. When it is false, both
     * caches are bypassed, so every call loads from the source again. The Future from submit is
     * not kept, and the result reaches the Single only through ImageLoadListener.
     */
    private fun loadAvatarImage(uri: Uri, permanent: Boolean, emitter: SingleEmitter<Bitmap>) {
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(RequestOptions()
                        .clone()
                        .diskCacheStrategy(if (permanent) CacheStrategy.ALL else CacheStrategy.NONE)
                        .skipMemoryCache(!permanent))
                .listener(ImageLoadListener(emitter))
                .submit()
    }

    fun loadAvatarAsync(uri: Uri, permanent: Boolean): Single<Bitmap> =
            Single.create { emitter -> loadAvatarImage(uri, permanent, emitter) }

    /**
     * Bridges Glide callbacks to the Single and skips emitting once the subscriber has disposed.
     * Returning false lets Glide carry on with its normal target handling.
     */
    private class ImageLoadListener(private val emitter: SingleEmitter<Bitmap>) : RequestListener<Bitmap> {

        override fun onLoadFailed(e: GlideException?,
                                  model: Any?,
                                  target: Target<Bitmap>,
                                  isFirstResource: Boolean): Boolean {
            if (!emitter.isDisposed && e != null) {
                emitter.onError(e)
            }
            return false
        }

        override fun onResourceReady(resource: Bitmap,
                                     model: Any,
                                     target: Target<Bitmap>,
                                     dataSource: DataSource,
                                     isFirstResource: Boolean): Boolean {
            if (!emitter.isDisposed) {
                emitter.onSuccess(resource)
            }
            return false
        }
    }

    /**
     * Parses the city JSON kept in AppPreferences, which is separate from the UserPreferences
     * draft.
     */
    fun getCity(): CityData {
        return gson.fromJson(
                AppPreferences.getInstance(
                        context).simplifiedEntranceCity,
                CityData::class.java)
    }

    fun isCityAutoCompleted2(): Boolean {
        return AppPreferences.getInstance(context).isSimplifiedEntranceWithoutGeo
    }

    private fun saveBitmapToCache(filename: String, bitmap: Bitmap, emitter: SingleEmitter<String>) {
        val file = File(context.cacheDir, filename)
        if (file.exists()) {
            file.delete()
        }
        try {
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
            }
            if (!emitter.isDisposed) {
                emitter.onSuccess("file://" + file.path)
            }
        } catch (e: Exception) {
            if (!emitter.isDisposed) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Despite the name, this returns the saved draft. The default "{}" produces an object with
     * default field values, and a parse failure falls back to a new RegistrationData. Each call
     * parses the preferences again.
     */
    private fun createEmptyRegistration(): RegistrationData {
        return try {
            gson.fromJson(preferences.getRegistrationData("{}"), RegistrationData::class.java)
        } catch (e: Exception) {
            RegistrationData()
        }
    }

    private fun isPermissionGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PERMISSION_GRANTED
    }

    /**
     * distinctBy keeps the first entry for each id. The result is stored as a new ArrayList, which
     * addNearCity later changes in place.
     */
    fun saveNearCities(nearCities: List<CityData>) {
        val distincted = nearCities.distinctBy { it.id }
        appConfiguration.nearCities = ArrayList(distincted)
    }

    /**
     * A null address, and therefore a null response, maps to ERROR_STATUS, so this never returns
     * null. Exceptions from emailApi still propagate.
     */
    suspend fun fetchEmailStatus(mail: String?): EmailStatusData {
        val response = mail?.let {
            emailApi.emailStatus(mapOf("phone" to (user.phone
                    ?: ""),
                    "token" to user.getAuthToken(),
                    "email" to mail),
                    CheckConnectionOnError(true))
        }
        return toEmailStatusData(response)
    }

    private fun toEmailStatusData(response: EmailStatusResponse?): EmailStatusData {
        return response?.let { EmailStatusMapper.toEmailStatusData(it) }
                ?: EmailStatusData.ERROR_STATUS
    }

    /**
     * name is the key into the server step list. A step built without a name has no step data, so
     * its title, description and reject reason are null and isSkippable is false. isRequired
     * defaults to true.
     */
    abstract inner class Step(
            val screen: Screen,
            private val name: String? = null) {

        open fun getStepData(): RegistrationStepData? = name?.let { findStep(it) }

        open fun getDescription(): String? = getStepData()?.description

        open fun getRejectReason(): String? = getStepData()?.rejectReason

        open fun getTitle(): String? = getStepData()?.title

        open fun isSkippable(): Boolean = getStepData()?.skippable ?: false

        open fun isRequired(): Boolean = true
    }

    /**
     * Needed only when the server lists "avatar" and the draft avatar did not come from social
     * data.
     */
    inner class AvatarStep : Step(AvatarScreen, "avatar") {

        override fun isRequired(): Boolean {
            return getStepData() != null && !createEmptyRegistration().avatarFromSocial
        }
    }

    /**
     * Skipped when the draft marks the city as auto-completed or when notAllowData is present.
     */
    inner class CityStep : Step(CityScreen) {

        override fun isRequired(): Boolean {
            return !createEmptyRegistration().isCityAutoCompleted && notAllowRepository.notAllowData == null
        }
    }

    inner class EmailStep : Step(emailScreen, "email") {

        override fun isRequired(): Boolean {
            return getStepData() != null && !createEmptyRegistration().emailFromSocial
        }
    }

    /**
     * Inherits the default isRequired, so it always reports true.
     */
    inner class EmailVerificationResendStep : Step(EmailResendScreen, "email_verification_resend")

    /**
     * Needed only when the server step list contains an entry named "mode".
     */
    inner class ModeStep : Step(RegModeScreen, "mode") {

        override fun isRequired(): Boolean {
            return getStepData() != null
        }
    }

    /**
     * && binds tighter than ||, so the step is skipped when the first name came from social data,
     * or when the name toggle is on and the draft mode equals 2.
     */
    inner class NameStep : Step(nameScreen) {

        override fun isRequired(): Boolean {
            val data = createEmptyRegistration()
            if (data.firstNameFromSocial ||
                    featureToggler.isNameStepEnabled() && data.mode == 2) {
                return false
            }
            return true
        }
    }

    inner class PassportStep : Step(identityCardScreen, "passport_id") {

        override fun isRequired(): Boolean {
            return getStepData() != null
        }
    }

    /**
     * Needed when either the fine or the coarse location permission is missing.
     */
    inner class PermissionStep : Step(RegPermissionScreen) {

        override fun isRequired(): Boolean {
            return !isPermissionGranted(ACCESS_FINE_LOCATION) || !isPermissionGranted(ACCESS_COARSE_LOCATION)
        }
    }

    /**
     * Required exactly when the configuration says the offer needs approval.
     */
    inner class SettingsStep : Step(RegTermsOfUseScreen) {

        override fun isRequired(): Boolean {
            return appConfiguration.isOfferApproveRequired()
        }
    }

    /**
     * Returns the first step whose name matches, and null when the list is null or has no match.
     */
    private fun findStep(stepName: String): RegistrationStepData? {
        val steps = user.getRegistrationSteps()
        steps?.let {
            for (step in steps) {
                if (stepName == step.name) {
                    return step
                }
            }
        }
        return null
    }
}
