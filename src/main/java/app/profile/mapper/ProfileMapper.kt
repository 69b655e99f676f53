/*
 * Maps a profile response to Profile, turning a null email into an empty string.
 */
package app.profile.mapper

import app.profile.model.Profile
import com.obsazo.taxi.rides.city.passenger.weldalio.data.entity.ProfileResponse

object ProfileMapper {
    fun ProfileResponse.toDomain() = Profile(
        email = email.orEmpty(),
    )
}
