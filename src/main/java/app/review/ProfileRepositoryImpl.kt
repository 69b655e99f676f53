/*
 * Implements ProfileRepository by delegating to UserDataSync. Each method that returns a profile
 * first runs a sync call, then wraps the stored email in a new Profile.
 */
package app.review

import android.graphics.Bitmap
import app.data.repository.UserDataSync
import com.obsazo.taxi.rides.core.data.data.city.CityData
import app.profile.model.Profile

class ProfileRepositoryImpl(
    private val profileInteractor: UserDataSync
) : profile.ProfileRepository {

    /**
     * Both flags are computed on each read and are not cached.
     */
    override val isProfileLoaded get() = profileInteractor.isEnabled()

    override val isCityChanged get() = profileInteractor.isActive()

    override suspend fun getProfile(newLocale: String?, retryCount: Int, checkConnectionOnError: Boolean): Profile {
        profileInteractor.setCoordinates(newLocale, retryCount, checkConnectionOnError)
        return Profile(profileInteractor.getEmail())
    }

    override suspend fun updateProfile(params: Map<String, String?>, avatar: Bitmap?): Profile {
        // Null parameter values are sent as empty strings.
        profileInteractor.sendPhotoProfile(params.mapValues { it.value.orEmpty() }, avatar)
        return Profile(profileInteractor.getEmail())
    }

    override val city: CityData get() = profileInteractor.getCityData()
}
