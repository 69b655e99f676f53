/*
 * Holds the chat screen's view state as one immutable value whose defaults describe an unloaded
 * screen, with only initial loading flagged true.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import com.obsazo.taxi.rides.messenger.chat.domain.entity.Chat
import com.obsazo.taxi.rides.messenger.chat_common.ui.ChatEvent

/**
 * As a data class, updates go through copy, yielding new instances compared field by field.
 */
data class ChatState(
    val moduleId: Int = 0,
    val entityId: String? = null,
    val chat: Chat? = null,

    val chatTitle: String? = null,
    val chatSubtitle: String? = null,
    val avatarUrl: String? = null,

    val isConversationContainerVisible: Boolean = false,
    val isControlsContainerVisible: Boolean = false,

    val isPageLoading: Boolean = false,
    val isInitialLoading: Boolean = true,

    val isGlobalLoading: Boolean = false,
    val latestEventsTimestamp: String? = null,

    val events: List<ChatEvent> = listOf(),

    val isCallButtonVisible: Boolean = false,
) :
    ViewState
