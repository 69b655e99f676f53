/*
 * Registers a push id by posting it with user credentials to AppApi.setRegId, with retry options
 * passed as retryOnError.
 */
package app.data.repository

import app.api.AppApi
import app.network.model.ActionRequestOptions
import com.obsazo.taxi.rides.core.data.UserProfileStore

class PushRegistrationRepository(
    private val api: AppApi,
    private val user: UserProfileStore
) {

    suspend fun registerPush(regId: String?, playServicesState: String?) {
        // A null regId, Play Services state or invite code is sent as an empty string rather than
        // dropped.
        api.setRegId(
            bodyParams = mapOf(
                "v" to "2",
                "regid" to regId.orEmpty(),
                "play_services_state" to playServicesState.orEmpty(),
                "phone" to (user.getInviteCode() ?: ""),
                "token" to user.getAuthToken()
            ),
            retryOnError = ActionRequestOptions(4)
        )
    }
}
