/*
 * Contract for fetching the edit-profile response for an email.
 */
package email.profile

import com.obsazo.taxi.rides.city.passenger.weldalio.data.entity.EditProfileResponse

interface ProfileRepository {
    suspend fun fetchProfile(email: String): EditProfileResponse
}
