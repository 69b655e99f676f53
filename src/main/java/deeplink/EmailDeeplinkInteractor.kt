/*
 * Answers the presenter's questions about a deeplink and sends the email-verification request.
 * Parsing and storage are delegated to DeeplinkRepository. Authorization checks read
 * UserProfileStore, and the user counts as authorized only when phone and auth token are both
 * non-blank. The network call goes through RequestExecutor inside a coroutine.
 */
package deeplink

import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.getPhone
import com.obsazo.taxi.rides.core.data.data.email.EmailVerifyScreenResponse
import com.obsazo.taxi.rides.legacy.feature.registration.data.EmailApi
import app.common.emptyString
import app.common.parseQueryParams
import app.coroutines.RequestExecutor
import logging.Logger
import app.network.model.CheckConnectionOnError
import java.net.URI

class EmailDeeplinkInteractor(
        private val user: UserProfileStore,
        private val deeplinkRepository: DeeplinkRepository,
        private val emailApi: EmailApi,
        private val networkCallExecutor: RequestExecutor
) {
    /**
     * Uses the same codes DeeplinkRepository saves: client 2, driver 1, otherwise 0.
     */
    private fun getRoleCode(deeplink: String): Int {
        var roleCode = 0
        val role: String? = deeplinkRepository.getDeeplinkTarget(deeplink)
        if ("client" == role) {
            roleCode = 2
        } else if ("driver" == role) {
            roleCode = 1
        }
        return roleCode
    }

    /**
     * Gives the "url" query parameter, or an empty string when it is missing or parsing fails.
     */
    private fun extractWebUrl(url: String): String {
        var webUrl: String
        try {
            webUrl = URI.create(url).parseQueryParams()["url"] ?: ""
        } catch (e: Exception) {
            Logger.d(e)
            webUrl = String.emptyString()
        }
        return webUrl
    }

    fun handleWebDeeplink(webViewDeepLink: String, onWebDialog: (String) -> Unit, onWebView: (String) -> Unit) {
        val url: String = extractWebUrl(webViewDeepLink)
        // "webdialog" is tested first because it also contains "web"; a link with neither calls no
        // callback.
        when {
            webViewDeepLink.contains("webdialog") -> onWebDialog(url)
            webViewDeepLink.contains("web") -> onWebView(url)
        }
    }

    fun getDeeplinkTarget(deeplink: String): String? {
        return deeplinkRepository.getDeeplinkTarget(deeplink)
    }

    fun getDeeplinkAction(deeplink: String): String? {
        return deeplinkRepository.getDeeplinkAction(deeplink)
    }

    suspend fun sendEmailVerification(): EmailVerifyScreenResponse {
        // Thrown before any request; the presenter's error handler then opens home.
        if (user.getPhone().isNullOrBlank() || user.getAuthToken().isNullOrBlank()) throw IllegalStateException("User is not authorized")

        val params: Map<String, String> = mapOf(
                "phone" to (user.getPhone() ?: ""),
                "token" to user.getAuthToken()
        )
        val key = CheckConnectionOnError(true)
        return networkCallExecutor.execute {
            emailApi.emailScreen(bodyParams = params, checkConnectionOnError = key)
        }
    }

    fun hasAnimationFlag(deeplink: String): Boolean {
        return try {
            // A link without a query throws inside the try and yields false.
            URI.create(deeplink).query.contains("anim")
        } catch (e: Exception) {
            Logger.d(e)
            false
        }
    }

    /**
     * True only for the "authorization" action while phone or token is blank.
     */
    fun isAuthorizationRequired(deeplink: String): Boolean {
        val date = getDeeplinkAction(deeplink)
        val isAuthorized = !user.getPhone().isNullOrBlank() && !user.getAuthToken().isNullOrBlank()
        return "authorization" == date && !isAuthorized
    }

    fun isAllowedWithoutAuth(deeplink: String): Boolean {
        val date = getDeeplinkAction(deeplink)
        val isAuthorized = !user.getPhone().isNullOrBlank() && !user.getAuthToken().isNullOrBlank()
        // E.g. "authorization" without a token gives false, and any other action gives true; a
        // null action is never allowed.
        val isAllowed = "authorization" != date || isAuthorized
        return isAllowed && date != null
    }

    fun isCurrentRoleDeeplink(deeplink: String): Boolean {
        val linkRole = getRoleCode(deeplink)
        val currentRole = user.getProfileMode()
        // Role code 0 never matches, so links without a client or driver target always fail here.
        return linkRole != 0 && user.isAuthorized() && currentRole != null && linkRole == currentRole
    }

    fun storeDeeplink(deeplink: String) {
        deeplinkRepository.storeDeeplink(deeplink)
    }

    fun storeQueryParams(deeplink: String) {
        deeplinkRepository.saveQuery(deeplink)
    }

    companion object
}
