/*
 * Implements SplashInteractor by reading and writing AppPreferences fields, and by checking and
 * forwarding the stored phone and auth token.
 */
package app.core.di

import android.content.Context
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.getPhone
import app.prefs.AppPreferences
import app.data.repository.UserDataSync

class SplashInteractorImpl(
    private val user: UserProfileStore,
    private val profileInteractor: UserDataSync,
    private val context: Context
) : SplashInteractor {

    private val preferences: AppPreferences = AppPreferences.getInstance(context)

    override fun getLaunchCount(): Int = preferences.deeplinkMode

    override fun isProfileComplete(): Boolean {
        val phone = user.getPhone()
        // The profile counts as complete only when a phone is stored and not blank and the auth
        // token is not blank.
        return phone != null && phone.isNotBlank() && user.getAuthToken().isNotBlank()
    }

    /**
     * If no screen is stored, this returns an empty string.
     */
    override fun getStoredMode(): String = preferences.deeplinkScreen ?: ""

    override fun getLastSyncTime(): Long = preferences.fcmTokenToServerSendTime

    override fun setLaunchCount(count: Int) {
        preferences.deeplinkMode = count
    }

    override suspend fun updateProfile() {
        // If no phone is stored, an empty string is sent instead.
        profileInteractor.updateCredentials(user.getPhone() ?: "", user.getAuthToken())
    }
}
