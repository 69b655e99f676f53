package app.review

import com.obsazo.taxi.rides.core.datasource.data.ChangePhoneResponse
import com.obsazo.taxi.rides.legacy.feature.auth.domain.entity.Authorization

interface PhoneChangeApi {
    /**
     * Sends the authorization request that makes the server send a code to the new phone; the
     * caller decides whether a failure shows an error toast.
     */
    suspend fun sendRequest(
        params: Map<String, String>,
        showErrorToast: Boolean
    ): Authorization

    suspend fun changePhone(
        currentPhone: String,
        driverId: String,
        newPhone: String,
        confirmationCode: String
    ): ChangePhoneResponse
}
