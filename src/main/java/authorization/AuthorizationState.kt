/*
 * Holds the immutable state of a two-step sign-in screen, which moves from phone entry to code
 * entry. The state covers the chosen country, the typed phone and code, a seconds counter, the
 * loader status and optional profile details. Every field has a default, so a fresh instance
 * starts on the phone step with no loader shown.
 */
package authorization

import com.obsazo.taxi.rides.core.data.data.country.Country
import com.obsazo.taxi.rides.core.ui.edit_text.CodeEditText
import com.obsazo.taxi.rides.legacy.feature.auth.domain.entity.Authorization

data class AuthorizationState(
    val title: String? = null,
    val step: AuthStep = AuthStep.PHONE,
    val country: Country = Country("", "", 0, ""),
    val phoneWithoutCode: String = "",
    val code: String = "",
    val seconds: Long = 0,
    val serverHost: String = "",
    val loader: LoaderState = LoaderState.NOTHING,
    val authorization: Authorization? = null,
    val isAutoParsed: Boolean = false,
    val requestMode: String = "request",
    val googleToken: String? = null,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val avatarUrl: String? = null,
    val authCodeState: CodeEditText.CodeState = CodeEditText.CodeState.INPUT,
) {
    enum class AuthStep {
        PHONE,
        CODE
    }

    enum class LoaderState {
        MAIN,
        NOTHING;

        /**
         * Any value other than NOTHING counts as loading, so MAIN gives true and NOTHING gives
         * false.
         */
        val isLoading : Boolean
            get() = this != NOTHING
    }

    companion object {

    }
}
