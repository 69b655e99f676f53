/*
 * Requests an email code through RideApi, sending the given email with the user's stored phone and
 * auth token and a fixed version value.
 */
package app.auth2

import app.api.RideApi
import com.obsazo.taxi.rides.core.data.UserProfileStore
import email.profile.ProfileRepository

class EmailCodeRequester(
    private val api:  RideApi,
    private val user: UserProfileStore,
) : ProfileRepository {

    override suspend fun fetchProfile(email: String) = api.requestEmailCode(
        mapOf(
            "phone" to (user.phone ?: ""),
            "token" to user.getAuthToken(),
            "v" to "4",
        ), mapOf("email" to email)
    )


}
