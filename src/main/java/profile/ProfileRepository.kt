/*
 * Contract for profile data, giving load state, the current city and a city-change flag, plus
 * suspend calls that fetch or update the profile.
 */
package profile

import android.graphics.Bitmap
import app.profile.model.Profile
import com.obsazo.taxi.rides.core.data.data.city.CityData

interface ProfileRepository {

    val isProfileLoaded: Boolean

    val city: CityData

    val isCityChanged: Boolean

    suspend fun getProfile(newLocale: String? = null, retryCount: Int = 0, checkConnectionOnError: Boolean = false): Profile

    suspend fun updateProfile(params: Map<String, String?>, avatar: Bitmap?): Profile
}
