/*
 * Immutable state for the hosts dialog. The custom field text defaults to the selected host, and
 * saving starts disabled.
 */
package com.obsazo.taxi.rides.messenger.common.settings

import com.obsazo.taxi.rides.core.common.mvvm.ViewState

data class MessengerChatHostsDialogViewState(
    val selectedHostItem: MessengerHostItem,
    val isCustomHost: Boolean,
    val customHost: String = selectedHostItem.host,
    val hostItems: List<MessengerHostItem> = emptyList(),
    val canSaveCustomHost: Boolean = false
) : ViewState
