package com.obsazo.taxi.rides.messenger.chat.mvi.middleware

import app.store.Binder
import com.obsazo.taxi.rides.messenger.chat.mvi.ChatAction
import com.obsazo.taxi.rides.messenger.chat.mvi.ChatState
import com.obsazo.taxi.rides.messenger.chat.mvi.OnActivityOpenedAction
import com.obsazo.taxi.rides.messenger.chat.mvi.OpenChatScreenCommandAction
import io.reactivex.rxjava3.core.Observable

/**
 * Screen-level chain of the chat store: when the container activity opens (or gets a new intent),
 * asks it to show the conversation screen for the same chat. A failure to load the chat is turned
 * into the unavailable screen by ConversationMiddleware.
 */
class ChatScreenMiddleware : Binder<ChatState, ChatAction> {

    override fun bind(actions: Observable<ChatAction>, state: Observable<ChatState>): Observable<ChatAction> {
        return actions.ofType(OnActivityOpenedAction::class.java)
            .map { action ->
                OpenChatScreenCommandAction(
                    chatModuleId = action.chatModuleId,
                    chatEntityId = action.chatEntityId,
                    isCallButtonEnabled = action.isCallButtonEnabled,
                    isCallOnErrorEnabled = action.isCallOnErrorEnabled,
                    phoneNumber = action.phoneNumber
                )
            }
    }
}
