/*
 * Holds one immutable snapshot of a conversation screen: header details, input limits, loaded
 * events, and loading and visibility flags.
 */
package com.obsazo.taxi.rides.messenger.chat_common.ui.conversation

import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import com.obsazo.taxi.rides.messenger.chat_common.ui.ChatEvent

/**
 * The defaults describe a screen still in its first load, with every container and the call button
 * hidden.
 */
internal data class ConversationViewState(
    val chatId: Int? = null,
    val chatTitle: String? = null,
    val chatSubtitle: String? = null,
    val avatarUrl: String? = null,
    val sendMessageInputHint: Int? = null,
    val sendMessageMaxLength: Int? = null,
    val events: List<ChatEvent> = emptyList(),
    val isInitialLoading: Boolean = true,
    val isGlobalLoading: Boolean = false,
    val isPageLoading: Boolean = false,
    val isConversationContainerVisible: Boolean = false,
    val isControlsContainerVisible: Boolean = false,
    val isCallButtonVisible: Boolean = false,
    val isChatStatusReadOnly: Boolean = false,
    val toUserId: Long? = null
) : ViewState {

    /**
     * True only after the first load is done and events is empty; with the defaults it is false,
     * because isInitialLoading starts as true.
     */
    fun isNoMessagesYet() = !isInitialLoading && events.isEmpty()
}
