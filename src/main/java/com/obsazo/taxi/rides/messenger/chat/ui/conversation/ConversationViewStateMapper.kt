/*
 * Builds the view state from a ChatState by copying the titles, events and flags. Where no chat is
 * loaded, the id falls back to ConversationMiddleware.CHAT_ID_IF_NULL and read-only falls back to
 * false.
 */
package com.obsazo.taxi.rides.messenger.chat.ui.conversation

import app.common.longOrZero
import com.obsazo.taxi.rides.messenger.chat.mvi.ChatState
import com.obsazo.taxi.rides.messenger.chat.mvi.middleware.ConversationMiddleware
import com.obsazo.taxi.rides.messenger.chat_common.ui.conversation.ConversationViewState

internal class ConversationViewStateMapper {
    /**
     * The peer is the first chat user whose id differs from userId. With users 7 and 12 and a
     * userId of 7, the peer is 12; a null userId picks the first user.
     */
    fun map(userId: Long?, chatState: ChatState): ConversationViewState =
        ConversationViewState(
            chatId = chatState.chat?.chatId ?: ConversationMiddleware.CHAT_ID_IF_NULL,
            events = chatState.events,
            chatTitle = chatState.chatTitle,
            chatSubtitle = chatState.chatSubtitle,
            avatarUrl = chatState.avatarUrl,

            isInitialLoading = chatState.isInitialLoading,
            isPageLoading = chatState.isPageLoading,
            isGlobalLoading = chatState.isGlobalLoading,

            isCallButtonVisible = chatState.isCallButtonVisible,
            isControlsContainerVisible = chatState.isControlsContainerVisible,
            isConversationContainerVisible = chatState.isConversationContainerVisible,

            isChatStatusReadOnly = chatState.chat?.isChatStatusReadOnly() ?: false,
            toUserId = chatState.chat?.users?.find { it.id != userId }?.id.longOrZero()
        )
}
