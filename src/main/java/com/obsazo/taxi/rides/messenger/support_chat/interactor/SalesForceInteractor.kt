/*
 * Connects the support chat screen to the Salesforce chat SDK. It builds a ChatConfiguration from
 * the support config, then starts, reuses or restarts a session, and turns SDK callbacks (agent
 * messages, bot menus, session state, file-transfer availability) into ChatEvent objects. Every
 * event goes through saveChatEventAndSendToSubscribers, which stores it in the session's
 * chatHistory by id and then emits it on chatEventObservable, while lifecycle changes go out on
 * sessionStateObservable. The session, upload delegate and screen flag live in the companion
 * object, so a new interactor instance sees them, and init replays the stored history before it
 * decides what to do with the session.
 */
package com.obsazo.taxi.rides.messenger.support_chat.interactor

import android.content.Context
import android.net.Uri
import com.obsazo.taxi.rides.core.data.data.SupportSalesForceConfig
import com.obsazo.taxi.rides.messenger.chat_common.extensions.toTimeString
import com.obsazo.taxi.rides.messenger.chat_common.ui.ChatEvent
import com.obsazo.taxi.rides.messenger.chat_common.ui.OutgoingMessage
import com.obsazo.taxi.rides.messenger.support_chat.domain.AgentChatSession
import com.obsazo.taxi.rides.messenger.support_chat.domain.AgentChatSessionState
import com.obsazo.taxi.rides.messenger.support_chat.domain.ImageMessage
import com.obsazo.taxi.rides.messenger.support_chat.domain.ImageResizer
import com.obsazo.taxi.rides.messenger.support_chat.domain.OnDisconnectedSessionStateListener
import com.obsazo.taxi.rides.messenger.support_chat.domain.isActive
import com.obsazo.taxi.rides.messenger.support_chat.extensions.addOrReplace
import com.obsazo.taxi.rides.messenger.support_chat.mapper.ChatEventsMapper
import com.obsazo.taxi.rides.messenger.support_chat.mapper.SalesForceEntitiesMapper
import com.obsazo.taxi.rides.messenger.support_chat.ui.chatbotmenu.ChatBotMenu
import com.obsazo.taxi.rides.messenger.support_chat.ui.chatbotmenu.ChatBotMenuItem
import com.obsazo.taxi.rides.messenger.support_chat.ui.chatbotmenu.ChatBotMenuState
import resources.ResourceIds
import java.util.Date
import java.util.UUID
import com.salesforce.android.chat.core.AgentListener
import com.salesforce.android.chat.core.ChatBotListener
import com.salesforce.android.chat.core.ChatConfiguration
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import com.salesforce.android.chat.core.model.ChatEntity
import com.salesforce.android.chat.core.model.ChatFooterMenu
import com.salesforce.android.chat.core.model.ChatMessage
import com.salesforce.android.chat.core.model.ChatSessionState
import com.salesforce.android.chat.core.model.ChatButtonMenu

class SalesForceInteractor(private val context: Context) {

    /**
     * Shared by every instance, so a chat started by one interactor is still there when the screen
     * is recreated with a new one.
     */
    companion object {
        /**
         * Null until startSession reports a client in initSessionFromConfig, and set back to null
         * by stopChat. Events that arrive while it is null are logged and dropped.
         */
        private var session: AgentChatSession? = null
        private val fileListener = SalesForceUploadDelegate()
        /**
         * Set by onStart and onStop and read only by isNeedToShowPush.
         */
        private var isScreenActive: Boolean = false
    }

    /**
     * PublishSubject keeps no replay, so a subscriber gets only later events. That is why
     * displayHistory re-emits the stored history.
     */
    val chatEventObservable = PublishSubject.create<ChatEvent>()
    val sessionStateObservable = PublishSubject.create<AgentChatSessionState>()

    /**
     * Turns bot menus into ChatBotMenu events. Each item keeps the SDK index and label, which the
     * selection lambda sends back to the current session's client.
     */
    private val chatBotListener = object : ChatBotListener {
        override fun onChatButtonMenuReceived(chatButtonMenu: ChatButtonMenu?) {

            // Every menu gets a fresh random id, so addOrReplace appends it to the history. A null
            // menu or a null button list gives a menu with no items.
            saveChatEventAndSendToSubscribers(
                ChatBotMenu(
                    id = UUID.randomUUID().toString(),
                    items = chatButtonMenu
                        ?.buttons
                        ?.map { menuItem -> ChatBotMenuItem(menuItem.label, menuItem.index) }
                        ?.toList()
                        ?: emptyList()) { _, item ->
                    session?.chatClient?.sendButtonSelection(item.index, item.label)
                }
            )
        }

        // Same conversion as button menus, but the selection is reported with sendMenuSelection.
        override fun onChatMenuReceived(chatMenu: com.salesforce.android.chat.core.model.ChatMenu?) {
            saveChatEventAndSendToSubscribers(
                ChatBotMenu(
                    id = UUID.randomUUID().toString(),
                    items = chatMenu
                        ?.menuItems
                        ?.map { menuItem -> ChatBotMenuItem(menuItem.label, menuItem.index) }
                        ?.toList()
                        ?: emptyList()) { _, item ->
                    session?.chatClient?.sendMenuSelection(item.index, item.label)
                }
            )
        }

        override fun onChatFooterMenuReceived(chatFooterMenu: ChatFooterMenu?) {
        }

        override fun onChatResumedAfterTransfer(agentName: String?) {
        }
    }

    private val agentListener = object : AgentListener {

        override fun onAgentJoined(agentInfo: com.salesforce.android.chat.core.model.AgentInformation?) {
            // A null agentInfo gives an empty name, so the text then starts with a space. With
            // name "Sam" and a resource text "joined", statusText yields "Sam joined".
            val name = agentInfo?.agentName.orEmpty()
            saveChatEventAndSendToSubscribers(ChatEventsMapper.makeSystemMessage(
                stringId = ResourceIds.agentJoinedChat,
                statusText = { text -> "$name $text" }
            ))
            timber.log.Timber.tag("SalesForce support chat").d("Agent $name joined chat")
        }

        override fun onAgentJoinedConference(agentInfo: String?) {
        }

        override fun onAgentLeftConference(agentInfo: String?) {
        }

        override fun onTransferToButtonInitiated() {
            saveChatEventAndSendToSubscribers(
                ChatEventsMapper.makeSystemMessage(stringId = ResourceIds.transferToButtonInitiated)
            )
            timber.log.Timber.tag("SalesForce support chat").d("onTransferToButtonInitiated")
        }

        override fun onChatMessageReceived(chatMessage: ChatMessage?) {
            // Null messages are ignored.
            chatMessage?.let { message ->
                saveChatEventAndSendToSubscribers(ChatEventsMapper.mapSalesForceChatMessageToOperatorMessage(message))
            }
        }

        override fun onAgentIsTyping(agentTyping: Boolean) {
        }

        override fun onChatTransferred(agentInfo: com.salesforce.android.chat.core.model.AgentInformation?) {
        }
    }

    // Tells whether files can be sent, announcing the change in the chat when requested
    val canSendFileToChat: Observable<Boolean> = fileListener.canSendSubject.hide().map {
        // When shouldDisplayMessage is false, as in the value pushed by displayHistory, the flag
        // changes silently and no system message is added.
        if (it.shouldDisplayMessage) {
            val message =
                if (it.canSend) ChatEventsMapper.makeSystemMessage(stringId = ResourceIds.fileSendingAvailable)
                else ChatEventsMapper.makeSystemMessage(stringId = ResourceIds.fileSendingUnavailable)
            saveChatEventAndSendToSubscribers(message)
        }

        // Keeps the session's flag current so displayHistory can replay it later. These side
        // effects run inside map, so they run once per subscriber of canSendFileToChat.
        session?.updateCanSendFile(it.canSend)
        return@map it.canSend
    }

    private fun buildSalesForceChatConfiguration(
        supportSalesForceConfig: SupportSalesForceConfig,
        initCaseId: String?,
        initContactId: String?
    ): ChatConfiguration {
        val configBuilder = ChatConfiguration.Builder(
            supportSalesForceConfig.orgId,
            supportSalesForceConfig.buttonId,
            supportSalesForceConfig.deploymentId,
            supportSalesForceConfig.liveAgentPod
        )

        // Null lists from the config become empty ones. They are copied into mutable lists so the
        // case and contact entries below can be appended.
        val fields = supportSalesForceConfig.chatUserData
            ?.let { SalesForceEntitiesMapper.mapChatUserDataResponseListToChatUserDataList(it) }
            .orEmpty().toMutableList()
        val entities = supportSalesForceConfig.chatEntities
            ?.let { SalesForceEntitiesMapper.mapChatEntitiesListResponseToChatEntity(it) }
            .orEmpty().toMutableList()

        // With a case id, a user-data field is added together with an entity. The entity finds an
        // existing Case by exact match on "id", never creates one, and links the transcript to it.
        if (!initCaseId.isNullOrEmpty()) {
            val chatCaseIdField = com.salesforce.android.chat.core.model.ChatUserData("Case Id", initCaseId, true, "CaseIDText__c", "CaseId")
            fields.add(chatCaseIdField)
            val chatEntity = com.salesforce.android.chat.core.model.ChatEntityField.Builder()
                .doFind(true)
                .doCreate(false)
                .isExactMatch(true)
                .build("id", chatCaseIdField)

            val chatEntityItem =
                ChatEntity.Builder().addChatEntityField(chatEntity).linkToTranscriptField("Case").build("Case")
            entities.add(chatEntityItem)

        }
        // The contact id is sent only as user data; no entity lookup is built for it.
        if (!initContactId.isNullOrEmpty()) {
            val chatUserField = com.salesforce.android.chat.core.model.ChatUserData("Contact Id", initContactId, true, "ContactId")
            fields.add(chatUserField)
        }

        configBuilder.chatUserData(fields)
        configBuilder.chatEntities(entities)
        configBuilder.visitorName(supportSalesForceConfig.visitorName)
        return configBuilder.build()
    }

    /**
     * The history is updated before subscribers are notified, so a replay from displayHistory
     * includes every event already emitted.
     */
    private fun saveChatEventAndSendToSubscribers(event: ChatEvent) {
        session?.let {
            // Matching is by id, so a message re-saved with a new status (PENDING, then DELIVERED
            // or FAILED) replaces its earlier entry instead of duplicating it.
            it.chatHistory = it.chatHistory
                .addOrReplace(event) { chatEvent -> chatEvent.id == event.id }

            chatEventObservable.onNext(event)
        } ?: timber.log.Timber.tag("SalesForce support chat")
            .i("Session is not initialized, can't process event")
    }

    /**
     * Binds the shared session's callbacks to this instance's subjects, replays every stored
     * event, and then pushes the current file-sending flag with shouldDisplayMessage false, so no
     * extra system message is added.
     */
    private fun displayHistory(session: AgentChatSession) {
        timber.log.Timber.tag("SalesForce support chat").w("Displaying history")
        updateChatListeners()

        session.chatHistory
            .forEach { event ->
                chatEventObservable.onNext(event)
            }

        val canSendFile = session.canSendFile()
        fileListener.canSendSubject.onNext(SalesForceUploadDelegate.OnCanSendChanged(canSendFile, false))
    }

    /**
     * Inner, so its callbacks emit on the subjects of the interactor that created it.
     */
    inner class SessionStateListenerWithPostActions(
        private val postInitAction: (() -> Unit)? = null
    ) : com.salesforce.android.chat.core.SessionStateListener {

        override fun onSessionStateChange(sessionState: ChatSessionState?) {
            timber.log.Timber.tag("SalesForce support chat")
                .i(sessionState?.toString())
            // Only InQueue counts as initialized; other states are only logged. The post-init
            // action runs here, which is how sendMessage delivers text queued before the restart.
            if (sessionState == ChatSessionState.InQueue) {
                sessionStateObservable.onNext(AgentChatSessionState.Initialized)
                saveChatEventAndSendToSubscribers(
                    ChatEventsMapper.makeSystemMessage(stringId = ResourceIds.chatInQueue)
                )

                postInitAction?.invoke()
            }
        }

        override fun onSessionEnded(endReason: com.salesforce.android.chat.core.model.ChatEndReason?) {
            processChatEndReason(endReason)
        }
    }

    /**
     * Does nothing when there is no session. Each call passes a new state listener carrying the
     * given post-init action.
     */
    private fun updateChatListeners(postInitAction: (() -> Unit)? = null) {
        session?.updateListeners(
            newAgentListener = agentListener,
            newSessionStateListener = SessionStateListenerWithPostActions(postInitAction),
            newChatBotListener = chatBotListener,
            newFileTransferRequestListener = fileListener
        )
    }

    private fun initSessionFromConfig(
        config: SupportSalesForceConfig,
        initCaseId: String? = null,
        initContactId: String? = null,
        postInitAction: (() -> Unit)? = null
    ) {
        // startSession completes asynchronously. On failure the session is left unchanged and
        // Error is emitted.
        com.salesforce.android.chat.core.ChatCore.configureClient(buildSalesForceChatConfiguration(config, initCaseId, initContactId))
            .startSession(context)
            .onError { _, e ->
                sessionStateObservable.onNext(AgentChatSessionState.Error)
                timber.log.Timber.tag("SalesForce support chat").e(e, "Couldn't init support chat")
            }
            .onResult { _, chatClient ->
                session = AgentChatSession(
                    chatClient = chatClient,
                    chatConfig = config,
                    chatHistory = session?.chatHistory ?: emptyList()
                )

                // Listeners are attached only after session is assigned, so their first events are
                // stored instead of dropped.
                updateChatListeners(postInitAction)
            }
    }

    private fun endChatSession() {
        // Listeners are removed first, so the end callback from the SDK does not reach
        // processChatEndReason.
        session?.let {
            it.removeListeners()
            it.chatClient.endChatSession()
        }
    }

    /**
     * emitChatState is false only during a config switch in init, so Closed or Error does not
     * override the Loading state already emitted.
     */
    private fun processChatEndReason(endReason: com.salesforce.android.chat.core.model.ChatEndReason?, emitChatState: Boolean = true) {
        timber.log.Timber.tag("SalesForce support chat").d("Chat session ended: ${endReason?.name}")
        val systemMessageId = ChatEventsMapper.mapChatEndReason(endReason)
        // A reason with a known message ends as Closed. An unmapped reason gives Error and the
        // session is ended explicitly.
        if (systemMessageId != null) {
            saveChatEventAndSendToSubscribers(
                ChatEventsMapper.makeSystemMessage(stringId = systemMessageId)
            )
            if (emitChatState) sessionStateObservable.onNext(AgentChatSessionState.Closed)
        } else {
            if (emitChatState) sessionStateObservable.onNext(AgentChatSessionState.Error)
            endChatSession()
        }
    }

    fun init(
        supportSalesForceConfig: SupportSalesForceConfig,
        initCaseId: String?,
        initContactId: String?
    ) {
        // History is replayed first, even when the session is about to be replaced, so the screen
        // shows the earlier transcript right away.
        session?.let { onSessionExist ->
            displayHistory(onSessionExist)
        }
        // An active session with an equal config is reused as it is.
        if (session?.isActive() == true && session?.chatConfig == supportSalesForceConfig) {
            sessionStateObservable.onNext(AgentChatSessionState.Initialized)
            return
        }

        // An active session with a different config is ended, and it is restarted only after the
        // SDK reports the disconnect. Starting the new one earlier would overlap two sessions.
        if (session?.isActive() == true) {
            sessionStateObservable.onNext(AgentChatSessionState.Loading)
            session?.removeListeners()
            session?.updateSessionStateListener(
                OnDisconnectedSessionStateListener(
                    onSessionEndedAction = { endReason -> processChatEndReason(endReason, false) },
                    onDisconnectAction = {
                        initSessionFromConfig(supportSalesForceConfig, initCaseId, initContactId)
                    }
                )
            )
            // Ending triggers the OnDisconnectedSessionStateListener installed above, which starts
            // the session with the new config.
            session?.chatClient?.endChatSession()
        } else {
            // When ChatCore.hasActiveSession() is true, nothing is emitted and no session starts, so subscribers
            // keep their last state.
            val hasActiveSession = com.salesforce.android.chat.core.ChatCore.hasActiveSession()
            if (hasActiveSession) {
                return
            }

            // No active session anywhere, so a fresh one is started from the given config.
            sessionStateObservable.onNext(AgentChatSessionState.Loading)
            initSessionFromConfig(supportSalesForceConfig, initCaseId, initContactId)
        }
    }

    // Uploads the resized image and reflects the upload state in the chat history
    private fun sendFile(
        interactor: SalesForceInteractor,
        tempImage: ImageMessage,
        resizedImage: ByteArray
    ): io.reactivex.rxjava3.core.Completable {
        // Only completion or failure of the upload matters, so emitted items are discarded.
        return fileListener.sendFile(resizedImage, "image/jpeg")
            .ignoreElements()
            .doOnSubscribe {
                // The placeholder image is saved when the upload starts, so it appears before the
                // upload finishes.
                interactor.saveChatEventAndSendToSubscribers(tempImage)
            }
            .doOnError { e ->
                timber.log.Timber.tag("SalesForce support chat")
                    .e(e, "Error during uploading attachment: ${e.localizedMessage}")

                // The copies keep the placeholder's id, so the status change replaces the entry in
                // the history.
                interactor.saveChatEventAndSendToSubscribers(
                    tempImage.copy(status = OutgoingMessage.Status.FAILED)
                )
            }
            .doOnComplete {
                interactor.saveChatEventAndSendToSubscribers(
                    tempImage.copy(status = OutgoingMessage.Status.DELIVERED)
                )
            }
    }

    /**
     * Ends the chat and drops the session with its history, so the next init starts with an empty
     * transcript.
     */
    fun stopChat() {
        endChatSession()
        session = null
    }

    /**
     * Push notifications are wanted only while the chat screen is not between onStart and onStop.
     */
    fun isNeedToShowPush(): Boolean {
        return !isScreenActive
    }

    /**
     * Resizing happens first, then results are observed on the main thread, so history changes and
     * emissions happen there. A resize failure saves the image as FAILED, and the upload is never
     * attempted.
     */
    fun sendFile(fileUri: Uri): io.reactivex.rxjava3.core.Completable {
        val tempImage = ChatEventsMapper.makeImageMessage(fileUri.toString())

        return ImageResizer.getByteArrayFromUriCompressedAndResized(context, fileUri)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnError { e ->
                timber.log.Timber.tag("SalesForce support chat")
                    .e(e, "Error during compressing file: ${e.localizedMessage}")

                saveChatEventAndSendToSubscribers(
                    tempImage.copy(status = OutgoingMessage.Status.FAILED)
                )
            }
            .flatMapCompletable { sendFile(this@SalesForceInteractor, tempImage, it) }
    }

    /**
     * The message starts as UNDEFINED and is shown as PENDING only when a client returned a
     * request, so nothing is shown without a session.
     */
    private fun sendMessageAction(text: String) {
        val message =
            OutgoingMessage(
                id = UUID.randomUUID().toString(),
                timeText = Date().time.toTimeString(),
                message = text,
                status = OutgoingMessage.Status.UNDEFINED
            )
        val sendRequest = session?.chatClient?.sendChatMessage(message.message)
        sendRequest?.let { request ->
            saveChatEventAndSendToSubscribers(
                message.copy(
                    status = OutgoingMessage.Status.PENDING
                )
            )

            // Failure and completion are both registered on the same request; each saves a copy
            // with the same id, which replaces the PENDING entry.
            request
                .onError { _, error ->
                    timber.log.Timber.tag("SalesForce support chat").d("message not sent | $message")
                    timber.log.Timber.tag("SalesForce support chat").d(error)

                    saveChatEventAndSendToSubscribers(
                        message.copy(
                            status = OutgoingMessage.Status.FAILED
                        )
                    )
                }
            request
                .onComplete {
                    timber.log.Timber.tag("SalesForce support chat").d("message successful sent | $message")
                    saveChatEventAndSendToSubscribers(
                        message.copy(
                            status = OutgoingMessage.Status.DELIVERED
                        )
                    )
                }
        }
    }

    fun sendMessage(text: String) {
        // isActive is called on the nullable session, so a missing session counts as inactive.
        val isSessionActive = session.isActive()
        val config = session?.chatConfig
        if (isSessionActive) {
            sendMessageAction(text)
        } else if (config != null) {
            // An inactive session with a stored config is restarted, and the text is sent once the
            // new session reaches InQueue.
            initSessionFromConfig(config, postInitAction = { sendMessageAction(text) })
        } else {
            timber.log.Timber.tag("SalesForce support chat")
                .i("Couldn't send message: no active session or support config")
        }
    }

    internal fun onChatBotMenuSelected(chatBotMenu: ChatBotMenu, selectedItem: ChatBotMenuItem) {
        // Works only with a session whose client exists; otherwise the selection is only logged.
        session
            ?.takeIf { it.chatClient != null }
            ?.apply {
                // The chosen item becomes SELECTED and every other item becomes UNABLE_TO_SELECT.
                // An item equal to the selected one also counts as selected.
                val newItems = chatBotMenu.items.map { menuItem ->
                    if (menuItem != selectedItem) menuItem.copy(state = ChatBotMenuState.UNABLE_TO_SELECT)
                    else menuItem.copy(state = ChatBotMenuState.SELECTED)
                }
                // The original menu's action sends the selection. The replacement below keeps the
                // same id, so it overwrites the menu in the history, and it is built without a
                // select action.
                chatBotMenu.onSelectAction?.invoke(chatBotMenu, selectedItem)
                saveChatEventAndSendToSubscribers(
                    ChatBotMenu(id = chatBotMenu.id, items = newItems)
                )
            }
            ?: timber.log.Timber.tag("SalesForce support chat").d("Session is not active, can't select bot menu")
    }

    /**
     * Called when the chat screen becomes visible; it turns off push display through
     * isNeedToShowPush.
     */
    fun onStart() {
        isScreenActive = true
    }

    fun onStop() {
        isScreenActive = false
    }
}
