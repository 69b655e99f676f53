/*
 * Base view model for conversation screens: it holds a ConversationViewState, which may be seeded
 * with an initial state, and subclasses must implement sending a chat event.
 */
package com.obsazo.taxi.rides.messenger.chat_common.ui.conversation

import com.obsazo.taxi.rides.messenger.common.mvvm.BaseViewModel as BaseViewModel2
import com.obsazo.taxi.rides.messenger.chat_common.ui.ChatEvent

internal abstract class BaseConversationViewModel(
    initialViewState: ConversationViewState? = null
) : BaseViewModel2<ConversationViewState>(initialViewState) {

    abstract fun sendMessage(message: ChatEvent)
}
