/*
 * Turns the SalesForceInteractor's streams of chat events, agent session state and file-send
 * permission into an immutable view state and one-off view commands for the support chat screen.
 * init subscribes to all three streams and only then calls the interactor's init with the
 * constructor's config, case id and contact id. Every state update copies the current value, so
 * the state must already hold one, as the constructor's initial state ensures. User actions and
 * the lifecycle calls onStart and onStop are passed on to the interactor.
 */
package com.obsazo.taxi.rides.messenger.support_chat.ui

import android.net.Uri
import com.obsazo.taxi.rides.messenger.common.mvvm.BaseViewModel
import com.obsazo.taxi.rides.core.data.data.SupportSalesForceConfig
import com.obsazo.taxi.rides.messenger.chat_common.ui.ChatEvent
import com.obsazo.taxi.rides.messenger.support_chat.domain.AgentChatSessionState
import com.obsazo.taxi.rides.messenger.support_chat.extensions.addOrReplace
import com.obsazo.taxi.rides.messenger.support_chat.interactor.SalesForceInteractor
import com.obsazo.taxi.rides.messenger.support_chat.ui.chatbotmenu.ChatBotMenu
import com.obsazo.taxi.rides.messenger.support_chat.ui.chatbotmenu.ChatBotMenuItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import mediapicker.MediaPickResult
import na.ResourceManager
import resources.ResourceIds
import timber.log.Timber

/**
 * The initial state sets only sendMessageMaxLength, to 6000, and leaves every other field at its
 * default.
 */
internal class SupportChatSfViewModel(
    private val salesForceInteractor: SalesForceInteractor,
    val supportSalesForceConfig: SupportSalesForceConfig,
    val initCaseId: String?,
    val initContactId: String?,
    private val resourceManagerApi: ResourceManager,
) : BaseViewModel<SupportChatSfViewState>(
    SupportChatSfViewState(
        sendMessageMaxLength = MAX_MESSAGE_LENGTH,
    ),
) {

    /**
     * Takes only the per-chat arguments; the interactor and resource manager are not parameters
     * here.
     */
    interface Factory {
        fun get(
            supportSalesForceConfig: SupportSalesForceConfig,
            initCaseId: String?,
            initContactId: String?,
        ): SupportChatSfViewModel
    }

    /**
     * Success and failure are only logged; the view state is not changed here.
     */
    private fun attachFile(uri: Uri) {
        salesForceInteractor.sendFile(
            fileUri = uri,
        )
            .subscribe(
                {
                    Timber.tag(TAG)
                        .i("file successful sent")
                },
                {
                    Timber.tag(TAG).e(it)
                },
            )
    }

    private fun observeAgentSessionState() {
        salesForceInteractor.sessionStateObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { event ->
                    val isInputContainerVisible = when (event) {
                        is AgentChatSessionState.Loading -> false
                        is AgentChatSessionState.Closed -> false
                        is AgentChatSessionState.Error -> {
                            _viewCommands.append(DisplayUnavailableScreenCommand)
                            false
                        }

                        is AgentChatSessionState.Initialized -> true
                    }
                    val currentState = requireNotNull(_viewState.value)
                    val newState = currentState.copy(
                        agentChatState = event,
                        isInputContainerVisible = isInputContainerVisible,
                    )
                    _viewState.value = newState
                },
                { throwable ->
                    Timber.tag(TAG).e(throwable)
                    val currentState = requireNotNull(_viewState.value)
                    val newState = currentState.copy(
                        agentChatState = AgentChatSessionState.Error,
                        isInputContainerVisible = false,
                    )
                    _viewState.value = newState
                },
            )
            .let { safeSubscribe(it) }
    }

    private fun observeChatEvents() {
        salesForceInteractor.chatEventObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { event ->
                    onNewMessage(event)
                },
                { throwable ->
                    Timber.tag(TAG).e(throwable)
                },
            )
            .let { safeSubscribe(it) }
    }

    private fun observeFileRequest() {
        salesForceInteractor.canSendFileToChat
            .subscribe(
                { canSendFile ->
                    val currentState = requireNotNull(_viewState.value)
                    val newState = currentState.copy(
                        canSendFile = canSendFile,
                    )
                    _viewState.value = newState
                },
                { throwable ->
                    val currentState = requireNotNull(_viewState.value)
                    val newState = currentState.copy(
                        canSendFile = false,
                    )
                    _viewState.value = newState
                    Timber.tag(TAG).e(throwable)
                },
            )
            .let { safeSubscribe(it) }
    }

    /**
     * When showReason is false nothing is shown and the denial is silently ignored.
     */
    private fun onCameraPermissionDenied(showReason: Boolean) {
        if (showReason) {
            _viewCommands.append(
                ShowPermissionReasonDialogCommand(
                    message = resourceManagerApi.getString(
                        id = ResourceIds.camera_permission_reason,
                    ),
                ),
            )
        }
    }

    private fun onNewMessage(chatEvent: ChatEvent) {
        val currentState = requireNotNull(_viewState.value)
        // The predicate matches events by id, so an event whose id is already in the list is
        // passed together with that match.
        val updatedMessages = currentState.messages.addOrReplace(
            item = chatEvent,
        ) { item ->
            item.id == chatEvent.id
        }
        val newState = currentState.copy(messages = updatedMessages)
        // Scrolls to the last index, so a list of 3 events scrolls to position 2; the command is
        // appended before the new state is published.
        _viewCommands.append(
            ScrollToPositionCommand(position = updatedMessages.size - 1),
        )
        _viewState.value = newState
    }

    /**
     * The streams are subscribed before the interactor starts, so events it emits while
     * initialising can reach the subscriptions.
     */
    fun init() {
        observeChatEvents()
        observeAgentSessionState()
        observeFileRequest()
        salesForceInteractor.init(
            supportSalesForceConfig = supportSalesForceConfig,
            initCaseId = initCaseId,
            initContactId = initContactId,
        )
    }

    fun onChatBotMenuSelected(chatBotMenu: ChatBotMenu, selectedItem: ChatBotMenuItem) {
        salesForceInteractor.onChatBotMenuSelected(chatBotMenu, selectedItem)
    }

    /**
     * An exhaustive when over the pick result: a cancel does nothing, and a success sends the
     * picked file to the chat.
     */
    fun onPickImageResult(result: MediaPickResult) = when (result) {
        is MediaPickResult.PermissionDenied -> onCameraPermissionDenied(showReason = result.showReason)
        MediaPickResult.Cancelled -> Unit
        is MediaPickResult.Success -> attachFile(uri = result.uri)
    }

    /**
     * The input is cleared as soon as the text is handed to the interactor, whether or not sending
     * later succeeds.
     */
    fun sendTextMessage(text: String) {
        salesForceInteractor.sendMessage(text = text)
        _viewCommands.append(ClearInputTextCommand)
    }

    fun onStart() {
        salesForceInteractor.onStart()
    }

    fun onStop() {
        salesForceInteractor.onStop()
    }

    companion object {
        /**
         * Passed into the initial state as sendMessageMaxLength.
         */
        private const val MAX_MESSAGE_LENGTH = 6000
        private const val TAG = "SalesForce support chat"
    }
}
