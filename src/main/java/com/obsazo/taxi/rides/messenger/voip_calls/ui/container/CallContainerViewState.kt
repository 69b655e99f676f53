/*
 * Holds only whether the current call is incoming, which onKeyDown reads.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.container

import com.obsazo.taxi.rides.core.common.mvvm.ViewState

data class CallContainerViewState(val isIncomingCall: Boolean) : ViewState
