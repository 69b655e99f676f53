/*
 * Connects the conversation screen to a chat Store. It maps each store state into a
 * ConversationViewState for the view, and sends each store command either to the view's command
 * queue or to the router. User input and lifecycle calls become store actions. Construction
 * subscribes to state and commands, sets a placeholder loading state, and then dispatches
 * ConversationScreenOpenedAction with the screen arguments. Calling goes through a proxy call
 * service outside the store, and the lambda it is given dispatches a toast action back to the
 * store.
 */
package com.obsazo.taxi.rides.messenger.chat.ui.conversation

import androidx.lifecycle.viewModelScope
import app.coroutines.launchCatching
import app.store.Store
import com.obsazo.taxi.rides.messenger.chat.mvi.ChatAction
import com.obsazo.taxi.rides.messenger.chat.mvi.ChatState
import call.proxy.ProxyCallService
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.messenger.chat.R
import com.obsazo.taxi.rides.messenger.chat.interactor.ChatInteractor
import com.obsazo.taxi.rides.messenger.chat.mvi.AutoLoadAction
import com.obsazo.taxi.rides.messenger.chat.mvi.ConversationScreenOpenedAction
import com.obsazo.taxi.rides.messenger.chat.mvi.MessageReadAction
import com.obsazo.taxi.rides.messenger.chat.mvi.OpenChatUnavailableCommand
import com.obsazo.taxi.rides.messenger.chat.mvi.OpenScreenCommand
import com.obsazo.taxi.rides.messenger.chat.mvi.ResumeIncomingUpdatesAction
import com.obsazo.taxi.rides.messenger.chat.mvi.SendChatEventAction
import com.obsazo.taxi.rides.messenger.chat.mvi.SendMessageAction
import com.obsazo.taxi.rides.messenger.chat.mvi.ShowToastAction
import com.obsazo.taxi.rides.messenger.chat.mvi.StopIncomingUpdatesAction
import com.obsazo.taxi.rides.messenger.chat.ui.ChatRouter
import com.obsazo.taxi.rides.messenger.chat.ui.ChatScreens
import com.obsazo.taxi.rides.messenger.chat_common.ui.ChatEvent
import com.obsazo.taxi.rides.messenger.chat_common.ui.conversation.BaseConversationViewModel
import com.obsazo.taxi.rides.messenger.chat_common.ui.conversation.ConversationViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import logging.Logger
import app.result.StringRes

internal class ConversationViewModel(
    private val moduleId: Int,
    private val entityId: String,
    isCallButtonEnabled: Boolean,
    private val isCallOnErrorEnabled: Boolean,
    private val phoneNumber: String,
    private val chatInteractor: ChatInteractor,
    private val router: ChatRouter,
    private val store: Store<ChatState, ChatAction>,
    private val stateMapper: ConversationViewStateMapper,
    private val user: UserProfileStore,
    private val proxyCallManagerApi: ProxyCallService
) : BaseConversationViewModel() {

    init {
        // Each state is mapped with the current user id. Consecutive mapped states that compare
        // equal are dropped, so the view is not set again for an unchanged state. An error is only
        // logged, and it ends this subscription.
        safeSubscribe(
            store.observeState()
                .map { stateMapper.map(user.getUserId(), it) } // map state to ViewState
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { _viewState.setValue(it) }, {
                        Logger.tag("Messenger").e(it, "Exception in ChatStore")
                    }
                )
        )

        safeSubscribe(
            store.commands
                .cast(ViewCommand::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { handleCommand(it) }, {
                        Logger.tag("Messenger").e(it, "Exception in ChatStore")
                    }
                )
        )

        // Both subscriptions exist before the dispatch below, so whatever the store emits in reply
        // already has a subscriber. The empty state shows initial loading until the first mapped
        // state arrives.
        initEmptyViewState()
        store.dispatch(
            ConversationScreenOpenedAction(
                moduleId,
                entityId,
                isCallButtonEnabled,
                isCallOnErrorEnabled,
                phoneNumber
            )
        )
    }

    private fun handleCommand(command: ViewCommand) {
        // Anything that is not an OpenScreenCommand is queued for the view to handle.
        if (command !is OpenScreenCommand) {
            _viewCommands.append(command)
            return
        }

        // Only the unavailable-chat command navigates, replacing the conversation with the error
        // screen; other OpenScreenCommand kinds are ignored.
        when (command) {
            is OpenChatUnavailableCommand -> router.replaceScreen(
                ChatScreens.ChatUnavailableScreen(
                    command.errorTitle,
                    command.errorSubTitle,
                    command.isCallButtonEnabled,
                    command.phoneNumber
                )
            )
            else -> Unit
        }
    }

    private fun initEmptyViewState() {
        _viewState.setValue(
            ConversationViewState(
                sendMessageInputHint = R.string.chat_input_placeholder,
                sendMessageMaxLength = MAX_MESSAGE_LENGTH,
                events = emptyList(),
                isInitialLoading = true,
                isPageLoading = false,
                isConversationContainerVisible = false,
                isControlsContainerVisible = false,
                isCallButtonVisible = false
            )
        )
    }

    /**
     * Loading is left to the store; this only packages the flag and the optional oldest id into
     * AutoLoadAction.
     */
    fun getMessages(isInitial: Boolean, oldestMessageId: String? = null) =
        store.dispatch(AutoLoadAction(isInitial, oldestMessageId))

    override fun sendMessage(message: ChatEvent) =
        store.dispatch(SendChatEventAction(message))

    fun sendTextMessage(text: String) = store.dispatch(SendMessageAction(text))

    fun messageRead(chatEvent: ChatEvent) = store.dispatch(MessageReadAction(chatEvent))

    /**
     * Always exits through the router and reports the back press as handled.
     */
    fun onBackPressed(): Boolean {
        router.exit()
        return true
    }

    fun onCallPressed() {
        viewModelScope.launchCatching {
            // entityId is read as the driver's numeric id; toLongOrNull gives null for text such
            // as "abc" instead of throwing. userId is null while no view state exists.
            val driverUserId = entityId.toLongOrNull()
            val userId = viewState.value?.toUserId
            proxyCallManagerApi.tryToCallByProxyNumber(driverUserId, userId) {
                store.dispatch(ShowToastAction(StringRes.proxy_call_error))
            }
        }
    }

    /**
     * Marks this chat as active and resumes updates. onStop undoes both, so the two calls must
     * stay paired with the view's start and stop.
     */
    fun onStart() {
        chatInteractor.setActiveChat(moduleId, entityId)
        store.dispatch(ResumeIncomingUpdatesAction)
    }

    fun onStop() {
        chatInteractor.resetActiveChat()
        store.dispatch(StopIncomingUpdatesAction)
    }

    /**
     * Takes only the per-screen arguments; whoever implements it supplies the other constructor
     * dependencies.
     */
    interface Factory {
        fun get(
            moduleId: Int,
            entityId: String,
            isCallButtonEnabled: Boolean,
            isCallOnErrorEnabled: Boolean,
            phoneNumber: String
        ): ConversationViewModel
    }

    companion object {
        const val MAX_MESSAGE_LENGTH = 500
        private const val KEY_MODULE_ID = "KEY_MODULE_ID"
        private const val KEY_ENTITY_ID = "KEY_ENTITY_ID"
        private const val KEY_IS_CALL_BUTTON_ENABLED = "KEY_IS_CALL_BUTTON_ENABLED"
        private const val KEY_IS_CALL_ON_ERROR_ENABLED = "KEY_IS_CALL_ON_ERROR_ENABLED"
        private const val KEY_PHONE_NUMBER = "KEY_PHONE_NUMBER"
        const val UUID_BYTE_ARRAY_SIZE = 16
    }
}
