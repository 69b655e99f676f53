/*
 * Builds the combined authorization view state by passing the same AuthorizationState and resource
 * provider to the phone mapper and to the code mapper.
 */
package auth.state

import app.ride.api.ResourceProvider
import authorization.AuthorizationState
import com.obsazo.taxi.rides.legacy.feature.auth.ui.facelift.enter_code.AuthorizationEnterCodeViewStateMapper
import com.obsazo.taxi.rides.legacy.feature.auth.ui.facelift.enter_phone.AuthorizationEnterPhoneMapper

object AuthorizationViewStateFactory {
    /**
     * Each call returns a new AuthorizationViewState, and the object keeps nothing between calls.
     */
    fun create(state: AuthorizationState, resourceManagerApi: ResourceProvider): AuthorizationViewState {
        val enterPhoneViewState = AuthorizationEnterPhoneMapper.mapToViewState(state, resourceManagerApi)
        val enterCodeViewState = AuthorizationEnterCodeViewStateMapper.toViewState(state, resourceManagerApi)

        return AuthorizationViewState(enterPhoneViewState, enterCodeViewState)
    }

}
