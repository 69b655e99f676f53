/*
 * Immutable snapshot of the unavailable-chat screen; by default it has no texts and a hidden call
 * button.
 */
package com.obsazo.taxi.rides.messenger.chat.ui.unavailable

import com.obsazo.taxi.rides.core.common.mvvm.ViewState

data class ChatUnavailableViewState(
    val title: String? = null,
    val subTitle: String? = null,
    val isCallButtonVisible: Boolean = false
) : ViewState
