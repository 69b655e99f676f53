/*
 * Implements profile editing on top of the email API, user-data sync, analytics and an image
 * loader. Email calls go through the request executor with the user's phone and auth token as
 * parameters, and their responses are mapped into screen maps or email status. A successful
 * profile send pushes the current avatar-showing flag into a behavior relay. observeUpdates first
 * emits the flag as read when it was called, then the relay's values. The avatar loader in use is
 * kept in a field so that cancelAvatarLoad can stop it.
 */
package app.profile

import android.content.Context
import android.graphics.Bitmap
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.analytics.mapper.EmailStatusMapper
import app.analytics.mapper.EmailVerifyMapper
import app.camera.image.ImageLoader
import app.coroutines.RequestExecutor
import app.data.repository.UserDataSync
import app.network.model.CheckConnectionOnError
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.city.CityData
import com.obsazo.taxi.rides.core.data.data.email.ClientEmailStatus
import com.obsazo.taxi.rides.core.data.data.email.EmailStatusData
import com.obsazo.taxi.rides.core.data.data.email.EmailStatusResponse
import com.obsazo.taxi.rides.legacy.feature.registration.data.EmailApi
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable

/**
 * Реализация репозитория редактирования профиля.
 */
class ProfileEditRepositoryImpl(
    private val appConfiguration: AppConfiguration,
    private val profileInteractor: UserDataSync,
    private val user: UserProfileStore,
    private val analyticsManager: AnalyticsManager,
    private val emailApi: EmailApi,
    private val networkCallExecutor: RequestExecutor,
    private val context: Context
) : ProfileEditRepository {

    companion object {
        private const val USER_ID = "user_id"
        private const val CHANGE_AVATAR = "change_avatar"
        private const val CHANGE_FIRSTNAME = "change_firstname"
        private const val CHANGE_LASTNAME = "change_lastname"
        private const val CHANGE_EMAIL = "change_email"
        private const val CHANGE_CITY = "change_city"
    }

    /**
     * Keeps the last flag pushed after a successful update, so each new subscriber also receives
     * that latest value.
     */
    private val updatesSubject = BehaviorRelay.create<Any>()

    /**
     * Set by loadAvatar and cleared by cancelAvatarLoad; holds only the most recently built
     * loader.
     */
    private var avatarLoader: ImageLoader? = null

    /**
     * Adapts the Kotlin callback to the loader's listener; only the success method is overridden,
     * so the callback gets a non-null bitmap.
     */
    private class AvatarLoadCallback(
        private val callback: (Bitmap?) -> Unit
    ) : ImageLoader.ImageListener {
        override fun onBitmapLoaded(loadedBitmap: Bitmap) {
            callback(loadedBitmap)
        }
    }

    /**
     * Falls back to the error status when the response is null or the mapper yields null.
     */
    private fun EmailStatusResponse?.toEmailStatusData(): EmailStatusData {
        val source = this
        val result = source?.let { EmailStatusMapper.toEmailStatusData(it) }
        return result ?: EmailStatusData.ERROR_STATUS
    }

    override suspend fun getVerifyScreens(): Any? {
        val requestParams = mapOf(
            "phone" to (user.phone.orEmpty()),
            "token" to user.getAuthToken()
        )
        val response = networkCallExecutor.execute {
            emailApi.emailScreen(requestParams, CheckConnectionOnError(true))
        }
        // Converts the verify screens from the executor's result through the mapper.
        return EmailVerifyMapper.toMap(response.emailVerifyScreens)
    }

    override suspend fun updateProfile(
        params: HashMap<String, Any>,
        avatar: Bitmap?,
        city: CityData?
    ) {
        // Every value is stringified before sending, e.g. an Int 5 becomes "5". The flag is
        // emitted only when the sync reports success.
        if (profileInteractor.sendPhotoProfile(params.mapValues { it.value.toString() }, avatar)) {
            updatesSubject.accept(appConfiguration.isAvatarShowingEnabled())
        }
    }

    override fun cancelAvatarLoad() {
        val loader = avatarLoader
        // The field is cleared after cancelling, so a repeated call does nothing.
        if (loader != null) {
            loader.cancel()
            avatarLoader = null
        }
    }

    /**
     * Flags reflect which keys are present, not their values. For example, a map holding only
     * firstname and city_id 7 logs change_firstname and change_city as true and adds city_id 7.
     * The avatar flag is true for either the avatar or the delete_avatar key.
     */
    override fun logProfileChange(editProfileMap: HashMap<String, Any>) {
        val eventParams: HashMap<String, Any?> = HashMap()
        eventParams[USER_ID] = user.getUserId()
        eventParams[CHANGE_AVATAR] = editProfileMap.containsKey("avatar") || editProfileMap.containsKey("delete_avatar")
        eventParams[CHANGE_FIRSTNAME] = editProfileMap.containsKey("firstname")
        eventParams[CHANGE_LASTNAME] = editProfileMap.containsKey("lastname")
        eventParams[CHANGE_EMAIL] = editProfileMap.containsKey("email")
        eventParams[CHANGE_CITY] = editProfileMap.containsKey("city_id")
        if (editProfileMap.containsKey("city_id")) {
            eventParams["city_id"] = editProfileMap["city_id"]
        }
        analyticsManager.logEvent(AnalyticsEvent.MENU_CLIENT_CHANGE_PROFILE_PROPERTIES, eventParams)
    }

    override fun loadAvatar(uri: String, onBitmapLoaded: (Bitmap?) -> Unit) {
        // If build() returns null, nothing is loaded and the field becomes null.
        avatarLoader = ImageLoader.Builder(context)
            .setAnimate(false)
            .setPath(uri)
            .setListener(AvatarLoadCallback(onBitmapLoaded))
            .build()
            ?.also { it.load() }
    }

    override suspend fun checkEmailStatus(email: String?): EmailStatusData {
        // A null or empty email returns EMPTY status with an empty map and makes no network call.
        if (email.isNullOrEmpty()) return EmailStatusData(ClientEmailStatus.EMPTY, HashMap())
        val requestParams = mapOf(
            "phone" to (user.phone.orEmpty()),
            "token" to user.getAuthToken(),
            "email" to email
        )
        val response = networkCallExecutor.execute {
            emailApi.emailStatus(requestParams, CheckConnectionOnError(true))
        }
        return response.toEmailStatusData()
    }

    /**
     * The start item is read when this method is called, not on each subscription.
     */
    override fun observeUpdates(): Observable<Any> =
        updatesSubject.startWithItem(appConfiguration.isAvatarShowingEnabled())
}
