package app.review

import android.graphics.Bitmap
import app.data.repository.UserDataSync
import com.obsazo.taxi.rides.core.data.data.city.CityData

/**
 * Each call delegates to UserDataSync; no state is kept here.
 */
class ProfileRepositoryImpl(
    private val profileInteractor: UserDataSync
) : profile.ProfileRepository {

    /**
     * Returns the interactor's enabledSmartProfileService flag.
     */
    override fun isProfileLoaded() = profileInteractor.enabledSmartProfileService

    /**
     * Returns the interactor's isActive flag.
     */
    override fun isCityChanged() = profileInteractor.isActive

    override suspend fun getProfile(userMode: String, needLocation: Int, reload: Boolean) {
        profileInteractor.getProfilePassengerWithLocation(userMode, needLocation, reload)
    }

    override suspend fun changeProfileWithPhoto(profileData: Map<String, Any?>, photo: Bitmap): Any {
        return profileInteractor.changeProfileDataAndPhoto(profileData, photo)
    }

    override fun city(): CityData = profileInteractor.user
}
