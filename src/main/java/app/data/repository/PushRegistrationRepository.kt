package app.data.repository

import app.api.AppApi
import app.network.model.ActionRequestOptions
import com.obsazo.taxi.rides.core.data.UserProfileStore

class PushRegistrationRepository(
    private val api: AppApi,
    private val user: UserProfileStore
) {

    /**
     * A null phone is sent as an empty string. regId and play_services_state are passed through as
     * given, even when null.
     */
    suspend fun registerPush(regId: String?, playServicesState: String?) {
        api.setRegId(
            params = mapOf(
                "v" to "2",
                "regid" to regId,
                "play_services_state" to playServicesState,
                "phone" to (user.phone ?: ""),
                "token" to user.authToken
            ),
            requestOptions = ActionRequestOptions(4)
        )
    }
}
