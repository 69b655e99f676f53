/*
 * Builds the next chat screen state from the previous state and an action. Opening the activity
 * resets everything to defaults, screen and chat-loaded actions fill identity, title and
 * call-button fields, loading and close actions toggle flags, and message actions merge event
 * lists by id; every other action returns the state unchanged.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

import com.obsazo.taxi.rides.messenger.chat.R
import com.obsazo.taxi.rides.messenger.chat_common.ui.ChatEvent
import app.ride.api.ResourceProvider
import app.store.Reducer

class ChatReducer(
    private val resourceManagerApi: ResourceProvider
) : Reducer<ChatState, ChatAction> {

    /**
     * The when has no else branch, so a new ChatAction subclass will not compile until it gets a
     * branch here.
     */
    override fun reduce(
        state: ChatState,
        action: ChatAction
    ): ChatState = when (action) {
        is OnActivityOpenedAction -> ChatState()
        is ConversationScreenOpenedAction ->
            state.copy(
                moduleId = action.chatModuleId,
                entityId = action.chatEntityId,
                isCallButtonVisible = action.isCallButtonEnabled
            )

        is ChatLoadedAction -> {
            // A null chatTitle falls back to the default toolbar string from resources.
            val title =
                action.chat.chatTitle ?: resourceManagerApi.getString(
                    R.string.chat_toolbar_title
                )
            // This isCallButtonVisible overrides the value set by ConversationScreenOpenedAction.
            state.copy(
                chat = action.chat,
                chatTitle = title,
                chatSubtitle = action.chat.chatSubtitle,
                avatarUrl = action.chat.avatarUrl,
                isCallButtonVisible = action.isCallButtonVisible,
            )
        }

        is OnGetMessagesInitialAction -> state.copy(
            isInitialLoading = true,
            isConversationContainerVisible = true,
            isControlsContainerVisible = true,
        )

        is PageLoadingAction -> state.copy(isPageLoading = action.isPageLoading)

        is OnChatHistoryLoadedAction -> state.copy(
            isPageLoading = false,
            isInitialLoading = false,
        )

        is CloseChatAction -> state.copy(
            isControlsContainerVisible = false,
        )

        is DisplayNewMessagesAction -> {
            val currentList = state.events
            // Incoming events replace current ones with the same id in place; with ignoreAbsent,
            // events not already in the list are dropped instead of appended.
            val mergedEvents = currentList.mergeMessages(action.newEvents, action.ignoreAbsent)
            state.copy(
                latestEventsTimestamp = action.timeStamp,
                events = mergedEvents,
            )
        }

        is DisplayOldMessagesAction -> {
            // Old events form the base and current ones merge into it, so unmatched current events
            // follow them: old [x, a'] with current [a, b] gives [x, a, b].
            val mergedEvents = action.oldEvents.mergeMessages(state.events)
            state.copy(events = mergedEvents)
        }

        is AutoLoadAction -> state
        is AddMessageAction -> state
        is OpenScreenAction -> state
        is EmptyAction -> state
        is GetHistoryAction -> state
        is MessageReadAction -> state
        is OnErrorAction -> state
        is OnMessageSentAction -> state
        is OnFailedToSendMessageAction -> state
        is ScrollToBottomAction -> state
        is SendChatEventAction -> state
        is SendMessageAction -> state
        is ShowConfirmationAction -> state
        is GetNextUpdatesAction -> state
        is OnGetChatErrorAction -> state
        is CancelNotificationAction -> state
        is StopScrollListenerCommandAction -> state
        is ResumeScrollListenerCommandAction -> state
        is OpenChatUnavailableCommandAction -> state
        is PauseScrollListenerCommandAction -> state
        is ClearInputTextCommandAction -> state
        is ShowToastAction -> state
        is SetHasNewMessagesAction -> state
        is ShowConfirmationCommandAction -> state
        is ShowGreetingAction -> state
        is ResumeIncomingUpdatesAction -> state
        is ScrollToPositionCommandAction -> state
        is StopIncomingUpdatesAction -> state
        is OtherUserLoadedAction -> state
        is ShowMessageCommandAction -> state
        is ShowToastCommandAction -> state
        is StartLoadingAction -> state
        is StopLoadingAction -> state

    }

    /**
     * Returns a new list and leaves both inputs untouched; e.g. [1, 2] merged with [2', 3] gives
     * [1, 2', 3], or [1, 2'] when ignoreAbsent is true.
     */
    private fun List<ChatEvent>.mergeMessages(
        otherList: List<ChatEvent>, ignoreAbsent: Boolean = false
    ): List<ChatEvent> {
        val list = toMutableList()
        otherList.forEach { event ->
            val i = list.indexOfFirst { it.id == event.id }
            // Only the first match is replaced, and an event appended earlier in this loop can be
            // replaced by a later one with the same id.
            if (i != -1) list[i] = event
            else if (!ignoreAbsent) list.add(event)
        }

        return list
    }
}
