/*
 * Implements PhoneChangeApi over two clients: authorization requests go to AuthorizationApi and
 * the response is mapped into an Authorization entity, while phone changes go to UserApi.
 * sendRequest passes the caller's toast flag into CheckConnectionOnError, whereas changePhone
 * always builds it with true.
 */
package app.data.repository

import app.api.UserApi
import app.communication.di.AuthorizationApi
import app.communication.di.AuthorizationMapper
import app.network.model.CheckConnectionOnError
import app.review.PhoneChangeApi
import com.obsazo.taxi.rides.legacy.feature.auth.domain.entity.Authorization

class AuthRepository(
    private val authorizationApi: AuthorizationApi,
    private val userApi: UserApi
) : PhoneChangeApi {
    override suspend fun sendRequest(
        params: Map<String, String>,
        showErrorToast: Boolean
    ): Authorization {
        val remoteData = authorizationApi.authorize(
            bodyParams = params,
            checkConnectionOnError = CheckConnectionOnError(showErrorToast)
        )

        return AuthorizationMapper.toAuthorization(remoteData)
    }

    /**
     * Builds the form body itself, so callers supply only raw values: driverId travels under the
     * token key and v is fixed at 4.
     */
    override suspend fun changePhone(
        currentPhone: String,
        driverId: String,
        newPhone: String,
        confirmationCode: String
    ) = userApi.changePhone(
        bodyParams = mapOf(
            "phone" to currentPhone,
            "token" to driverId,
            "newphone" to newPhone,
            "authcode" to confirmationCode,
            "v" to "4"
        ),
        checkConnectionOnError = CheckConnectionOnError(true),
    )
}
