/*
 * Converts the two login responses into domain entities. It reads only the first element of each
 * response's items list and fills missing text fields with empty strings, so the built entities
 * carry defaults instead of server nulls.
 */
package app.communication.di

import app.common.intOrZero
import com.obsazo.taxi.rides.core.data.data.ServerError
import com.obsazo.taxi.rides.legacy.feature.auth.data.network.AuthorizationResponse
import com.obsazo.taxi.rides.legacy.feature.auth.data.network.CheckAuthCodeResponse
import com.obsazo.taxi.rides.legacy.feature.auth.domain.entity.Authorization
import com.obsazo.taxi.rides.legacy.feature.auth.domain.entity.CheckAuthCode

internal object AuthorizationMapper {
    @Suppress("ThrowsCount")
    fun toAuthorization(response: AuthorizationResponse): Authorization {
        // Null items and an empty list both end here. For items = [], firstOrNull returns null and
        // ServerError("AuthorizationData is not found") is thrown. Any items after the first are
        // ignored.
        val data = response.items?.firstOrNull()
            ?: throw ServerError("AuthorizationData is not found")
        return Authorization(
            fullPhone = data.fullPhone.orEmpty(),
            phone = data.phone.orEmpty(),
            mode = data.mode.orEmpty(),
            title = data.title.orEmpty(),
            code = Authorization.Code(
                placeholder = data.code?.placeholder.orEmpty(),
                link = data.code?.link.orEmpty(),
                linkText = data.code?.linkText.orEmpty(),
                showInput = data.code?.showInput ?: true
            ),
            resend = Authorization.Resend(
                text = data.resend?.text.orEmpty(),
                timer = data.resend?.timer.orEmpty(),
                timeout = data.resend?.timeout.intOrZero()
            ),
            onboarding = Authorization.Onboarding(
                mainText = data.onboarding?.mainText.orEmpty(),
                buttonText = data.onboarding?.buttonText.orEmpty()
            )
        )
    }

    @Suppress("ThrowsCount")
    fun toCheckAuthCode(response: CheckAuthCodeResponse): CheckAuthCode {
        // Uses the same first-item rule as toAuthorization. A response that has items but no token
        // still succeeds and yields an empty token.
        val data = response.items?.firstOrNull()
            ?: throw ServerError("CheckAuthCodeData is not found")
        return CheckAuthCode(
            id = data.id.orEmpty(),
            username = data.username.orEmpty(),
            token = data.token.orEmpty()
        )
    }
}
