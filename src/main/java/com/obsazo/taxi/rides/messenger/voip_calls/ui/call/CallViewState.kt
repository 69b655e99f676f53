/*
 * Immutable snapshot of everything the call screen draws. Colors and icon are resolved Int values,
 * where 0 is the unset default, and a null text means nothing is shown.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.call

import com.obsazo.taxi.rides.core.common.mvvm.ViewState

data class CallViewState(
    val callStatusText: String? = null,
    val isAcceptButtonVisible: Boolean = false,
    val callTitle: String? = null,
    val avatarUrl: String? = null,
    val speakerButtonBackground: Int = 0,
    val speakerButtonTint: Int = 0,
    val speakerButtonIcon: Int = 0,
    val speakerButtonTitle: String? = null,
    val acceptButtonBackground: Int = 0,
    val acceptButtonTint: Int = 0,
    val declineButtonBackground: Int = 0,
    val declineButtonTint: Int = 0
) : ViewState
