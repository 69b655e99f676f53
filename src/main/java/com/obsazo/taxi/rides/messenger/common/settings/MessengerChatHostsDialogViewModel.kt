/*
 * Holds the dialog state: the selected host, whether it is custom, the custom field text and
 * whether that text may be saved. The first state comes from the stored host. Selecting a host
 * stores it and rebuilds the list, while typing only updates the text and the save flag.
 */
package com.obsazo.taxi.rides.messenger.common.settings

import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2
import com.obsazo.taxi.rides.messenger.common.domain.MessengerHostsInteractor

class MessengerChatHostsDialogViewModel(
    private val messengerChatHostsInteractor: MessengerHostsInteractor
) : BaseViewModel2<MessengerChatHostsDialogViewState>() {
    init {
        val state = getUpdatedHostItems(messengerChatHostsInteractor.getMessengerServiceHost())
        _viewState.value = MessengerChatHostsDialogViewState(
            selectedHostItem = state.first,
            isCustomHost = state.first.id == CUSTOM_HOST_ID,
            customHost = state.first.host,
            hostItems = state.second
        )
    }

    /**
     * Flags each predefined host equal to the value, using list indexes as ids. Example: with
     * hosts [a, b], the value b selects the item with id 1. The value c matches none, so a custom
     * item with id -1 and host c is returned alongside the list.
     */
    private fun getUpdatedHostItems(selectedHostItemValue: String): Pair<MessengerHostItem, List<MessengerHostItem>> {
        val hostsList = messengerChatHostsInteractor.predefinedHosts
        val hostItems = hostsList.mapIndexed { index, host ->
            MessengerHostItem(
                id = index.toLong(),
                host = host,
                isSelected = host == selectedHostItemValue
            )
        }
        return (hostItems.find { item -> item.isSelected } ?: MessengerHostItem(
            id = CUSTOM_HOST_ID,
            selectedHostItemValue,
            isSelected = true
        )) to hostItems
    }

    fun onItemSelected(selectedHostItemValue: String) {
        // Stores the host without a validity check, then rebuilds the list. It also resets
        // canSaveCustomHost, which turns the save button off.
        messengerChatHostsInteractor.setMessengerServiceHost(selectedHostItemValue)
        val state = getUpdatedHostItems(selectedHostItemValue)

        _viewState.value = requireViewState().copy(
            selectedHostItem = state.first,
            isCustomHost = state.first.id == CUSTOM_HOST_ID,
            customHost = selectedHostItemValue,
            hostItems = state.second,
            canSaveCustomHost = false
        )
    }

    fun verifyAndUpdateCustomHost(host: String?) {
        // Text equal to the current custom host is ignored, so the dialog rewriting its own field
        // has no effect.
        if (host == null || host == _viewState.value?.customHost) return
        // Saving is allowed only for a valid host that differs from the selected one. Typing the
        // selected host again therefore leaves the button off.
        val canSaveCustomHost =
            messengerChatHostsInteractor.isValidHost(host) && host != requireViewState().selectedHostItem.host
        _viewState.value = requireViewState().copy(
            customHost = host,
            canSaveCustomHost = canSaveCustomHost
        )
    }

    companion object {
        // Id of a selected host that is not one of the predefined hosts
        private const val CUSTOM_HOST_ID: Long = -1
    }
}
