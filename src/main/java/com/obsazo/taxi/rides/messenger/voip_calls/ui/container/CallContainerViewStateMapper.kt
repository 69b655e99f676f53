/*
 * Reduces the store's call state to the container view state, which is true only when callType is
 * INCOMING and false for any other type.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.container

import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallType
import com.obsazo.taxi.rides.messenger.voip_calls.store.CallState

internal object CallContainerViewStateMapper {

    fun mapCallStateToCallContainerViewState(state: CallState): CallContainerViewState {
        return CallContainerViewState((state.callType == CallType.INCOMING))
    }
}
