/*
 * Holds the support chat screen's state, which the view model replaces with copy() on each event;
 * the defaults describe a loading session with hidden input and file sending off.
 */
package com.obsazo.taxi.rides.messenger.support_chat.ui

import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import com.obsazo.taxi.rides.messenger.chat_common.ui.ChatEvent
import com.obsazo.taxi.rides.messenger.support_chat.domain.AgentChatSessionState

internal data class SupportChatSfViewState(
    val messages: List<ChatEvent> = emptyList(),
    val agentChatState: AgentChatSessionState = AgentChatSessionState.Loading,
    val isInputContainerVisible: Boolean = false,
    val canSendFile: Boolean = false,
    val sendMessageMaxLength: Int? = null,
) : ViewState
