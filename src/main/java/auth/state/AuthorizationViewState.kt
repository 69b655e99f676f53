/*
 * Combines the phone-entry and code-entry view states into one object, so both authorization steps
 * are rendered from a single state.
 */
package auth.state

import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import com.obsazo.taxi.rides.legacy.feature.auth.ui.facelift.enter_code.AuthorizationEnterCodeViewState
import com.obsazo.taxi.rides.legacy.feature.auth.ui.facelift.enter_phone.AuthorizationEnterPhoneViewState as EnterPhoneViewState

data class AuthorizationViewState(
    val enterPhoneViewState: EnterPhoneViewState,
    val enterCodeViewState: AuthorizationEnterCodeViewState
) : ViewState
