/*
 * Turns chat-screen actions into follow-up actions for a conversation. Each private chain picks
 * one action type from the stream, often pairs it with the latest state through withLatestFrom,
 * and emits new actions; bind merges all of them into one output. The main path goes from opening
 * the screen to loading the chat, then the first history page, then a polling loop that fetches
 * updates and schedules the next poll after a delay. Sending a message shows it as pending first
 * and later re-displays it as delivered or failed. Two mutable fields are shared between chains:
 * the subscription of the live update request and the read-receipt delegate rebuilt after each
 * history load.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi.middleware

import app.ride.api.ResourceProvider as ResourceManagerApi
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.network_api.network.NetworkException
import com.obsazo.taxi.rides.messenger.chat.ChatModule
import com.obsazo.taxi.rides.messenger.chat.DateFormatUtils
import com.obsazo.taxi.rides.messenger.chat.R
import com.obsazo.taxi.rides.messenger.chat.data.ChatRepository
import com.obsazo.taxi.rides.messenger.chat.data.entity.MessageData
import com.obsazo.taxi.rides.messenger.chat.data.entity.MessageType
import com.obsazo.taxi.rides.messenger.chat.domain.SendReadRequestDelegate
import com.obsazo.taxi.rides.messenger.chat.domain.UuidGenerator
import com.obsazo.taxi.rides.messenger.chat.domain.entity.Chat
import com.obsazo.taxi.rides.messenger.chat.domain.entity.EventType
import com.obsazo.taxi.rides.messenger.chat.domain.entity.History
import com.obsazo.taxi.rides.messenger.chat.domain.entity.Updates
import com.obsazo.taxi.rides.messenger.chat.interactor.ChatInteractor
import com.obsazo.taxi.rides.messenger.chat.mvi.AddMessageAction
import com.obsazo.taxi.rides.messenger.chat.mvi.AutoLoadAction
import com.obsazo.taxi.rides.messenger.chat.mvi.CancelNotificationAction
import com.obsazo.taxi.rides.messenger.chat.mvi.ChatAction
import com.obsazo.taxi.rides.messenger.chat.mvi.ChatLoadedAction
import com.obsazo.taxi.rides.messenger.chat.mvi.ChatState
import com.obsazo.taxi.rides.messenger.chat.mvi.ClearInputTextCommandAction
import com.obsazo.taxi.rides.messenger.chat.mvi.CloseChatAction
import com.obsazo.taxi.rides.messenger.chat.mvi.ConversationScreenOpenedAction
import com.obsazo.taxi.rides.messenger.chat.mvi.DisplayNewMessagesAction
import com.obsazo.taxi.rides.messenger.chat.mvi.DisplayOldMessagesAction
import com.obsazo.taxi.rides.messenger.chat.mvi.EmptyAction
import com.obsazo.taxi.rides.messenger.chat.mvi.GetHistoryAction
import com.obsazo.taxi.rides.messenger.chat.mvi.GetNextUpdatesAction
import com.obsazo.taxi.rides.messenger.chat.mvi.MessageReadAction
import com.obsazo.taxi.rides.messenger.chat.mvi.OnChatHistoryLoadedAction
import com.obsazo.taxi.rides.messenger.chat.mvi.OnErrorAction
import com.obsazo.taxi.rides.messenger.chat.mvi.OnFailedToSendMessageAction
import com.obsazo.taxi.rides.messenger.chat.mvi.OnGetChatErrorAction
import com.obsazo.taxi.rides.messenger.chat.mvi.OnGetMessagesInitialAction
import com.obsazo.taxi.rides.messenger.chat.mvi.OnMessageSentAction
import com.obsazo.taxi.rides.messenger.chat.mvi.OpenChatUnavailableCommandAction
import com.obsazo.taxi.rides.messenger.chat.mvi.PageLoadingAction
import com.obsazo.taxi.rides.messenger.chat.mvi.PauseScrollListenerCommandAction
import com.obsazo.taxi.rides.messenger.chat.mvi.ResumeIncomingUpdatesAction
import com.obsazo.taxi.rides.messenger.chat.mvi.ResumeScrollListenerCommandAction
import com.obsazo.taxi.rides.messenger.chat.mvi.ScrollToBottomAction
import com.obsazo.taxi.rides.messenger.chat.mvi.ScrollToPositionCommandAction
import com.obsazo.taxi.rides.messenger.chat.mvi.SendChatEventAction
import com.obsazo.taxi.rides.messenger.chat.mvi.SendMessageAction
import com.obsazo.taxi.rides.messenger.chat.mvi.SetHasNewMessagesAction
import com.obsazo.taxi.rides.messenger.chat.mvi.ShowConfirmationAction
import com.obsazo.taxi.rides.messenger.chat.mvi.ShowConfirmationCommandAction
import com.obsazo.taxi.rides.messenger.chat.mvi.ShowGreetingAction
import com.obsazo.taxi.rides.messenger.chat.mvi.StopIncomingUpdatesAction
import com.obsazo.taxi.rides.messenger.chat.mvi.StopScrollListenerCommandAction
import com.obsazo.taxi.rides.messenger.chat.ui.ChatMessageMapper
import com.obsazo.taxi.rides.messenger.chat_common.extensions.toTimeString
import com.obsazo.taxi.rides.messenger.chat_common.ui.ChatEvent
import com.obsazo.taxi.rides.messenger.chat_common.ui.NonTranslatableSystemMessage
import com.obsazo.taxi.rides.messenger.chat_common.ui.OutgoingMessage
import com.obsazo.taxi.rides.messenger.chat_common.ui.SystemMessage
import app.common.justObservable
import app.common.longOrZero
import io.reactivex.rxjava3.kotlin.withLatestFrom
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Date
import java.util.concurrent.TimeUnit
import app.store.Binder
import timber.log.Timber

/**
 * The user profile is read only once, at construction, to get userId. The injected repository,
 * interactor and resource provider are the only outside calls the chains make.
 */
class ConversationMiddleware(
    private val chatRepository: ChatRepository,
    private val chatInteractor: ChatInteractor,
    user: UserProfileStore,
    private val resourceManagerApi: ResourceManagerApi,
    private val uuidGenerator: UuidGenerator
) : Binder<ChatState, ChatAction> {

    /**
     * Used to tell the current user's messages from others: when mapping events, when deciding on
     * the greeting, and when finding the latest read message for the read delegate.
     */
    private val userId: Long = user.getUserId().longOrZero()

    /**
     * Holds the subscription of the most recent getUpdates request. It is set in
     * makeGetNextUpdatesRequest's doOnSubscribe, so each new request disposes the one before it,
     * and StopIncomingUpdatesAction disposes it too.
     */
    private var getNextUpdatesDisposable: Disposable? = null

    /**
     * Stays null until the first history load finishes with a read interval set. While it is null,
     * MessageReadAction does nothing because of the safe call.
     */
    private var sendReadDelegate: SendReadRequestDelegate? = null

    override fun bind(actions: Observable<ChatAction>, state: Observable<ChatState>): Observable<ChatAction> {
        // The output holds 18 chains. Several of them consume actions that other chains emit, such
        // as OnGetChatErrorAction, GetHistoryAction and DisplayNewMessagesAction, so they only run
        // if this output is fed back into actions. With mergeArray, an error escaping any single
        // chain ends the whole merged stream.
        return Observable.mergeArray(
            conversationScreenOpenedChain(actions),
            onGetChatErrorChain(actions),
            getHistoryChain(actions, state),
            getNextUpdatesChain(actions, state),
            scrollToBottomChain(actions, state),
            sendMessageChain(actions, state),
            sendChatEventChain(actions, state),
            addMessageChain(actions, state),
            onMessageSentChain(actions, state),
            onFailedToSendMessageChain(actions, state),
            stopIncomingUpdatesChain(actions),
            resumeIncomingUpdatesChain(actions, state),
            cancelNotificationChain(actions),
            setHasNewMessagesChain(actions),
            autoLoadActionChain(actions, state),
            messageReadChain(actions),
            displayNewMessagesActionChain(actions, state),
            showConfirmationChain(actions, state)
        )
    }

    private fun stopIncomingUpdatesChain(actions: Observable<ChatAction>): Observable<ChatAction> {
        return actions.ofType(StopIncomingUpdatesAction::class.java)
            .switchMap {
                // If a request is in flight, disposing it means the poll chain never gets a
                // result, so collect never completes and no next poll is scheduled.
                getNextUpdatesDisposable?.dispose()
                Observable.empty()
            }
    }

    private fun resumeIncomingUpdatesChain(actions: Observable<ChatAction>, state: Observable<ChatState>): Observable<ChatAction> {
        return actions.ofType(ResumeIncomingUpdatesAction::class.java)
            .withLatestFrom(state)
            .map { (_, currentState) ->
                val timestamp = currentState.chat?.timestamp?.let { DateFormatUtils.toServerFormatString(it) }
                // The timestamp from the last processed events takes priority. The chat's own
                // timestamp, converted to server format, is used only when it is absent.
                val latestEventsTimestamp = currentState.latestEventsTimestamp
                val actualTimestamp = latestEventsTimestamp ?: timestamp
                val chat = currentState.chat
                // Both a chat and some timestamp are needed to restart polling; without either,
                // EmptyAction is emitted and polling stays stopped.
                if (chat != null && actualTimestamp != null) {
                    GetNextUpdatesAction(chat, actualTimestamp, chat.updateIntervalSeconds)
                } else {
                    EmptyAction
                }
            }
    }

    private fun addMessageChain(actions: Observable<ChatAction>, state: Observable<ChatState>): Observable<ChatAction> {
        return actions.ofType(AddMessageAction::class.java)
            .withLatestFrom(state)
            .map { (action, currentState) ->
                DisplayNewMessagesAction(listOf(action.event), currentState.latestEventsTimestamp)
            }
    }

    private fun cancelNotificationChain(actions: Observable<ChatAction>): Observable<ChatAction> {
        return actions.ofType(CancelNotificationAction::class.java)
            .switchMap { action ->
                chatInteractor.cancelNotification(action.moduleId, action.entityId)
                // Used only for its side effect. The empty result means no action follows, and
                // switchMap means a later action of the same type drops nothing, since there is
                // nothing pending.
                Observable.empty()
            }
    }

    private fun setHasNewMessagesChain(actions: Observable<ChatAction>): Observable<ChatAction> {
        return actions.ofType(SetHasNewMessagesAction::class.java)
            .switchMap { action ->
                chatInteractor.setHasNewMessages(
                    action.moduleId,
                    action.entityId,
                    action.hasNewMessages
                )
                Observable.empty()
            }
    }


    /**
     * switchMap drops the result of an earlier getChat if the screen is opened again before it
     * finishes.
     */
    private fun conversationScreenOpenedChain(actions: Observable<ChatAction>): Observable<ChatAction> {
        return actions
            .ofType(ConversationScreenOpenedAction::class.java)
            .switchMap { action ->
                val getChat = chatRepository.getChat(action.chatModuleId, action.chatEntityId)
                    .flatMapObservable { chat ->
                        DateFormatUtils.setServerDeltaTime(chat.serverDeltaTime)
                        // The server delta is stored before either action is emitted, so all later
                        // time formatting uses it. ChatLoadedAction always comes before the
                        // initial GetHistoryAction.
                        Observable.fromIterable(
                            listOf<ChatAction>(
                                ChatLoadedAction(chat, action.isCallButtonEnabled),
                                GetHistoryAction(chat, isInitial = true)
                            )
                        )
                    }
                    .onErrorReturn {
                        // onErrorReturn turns the failure into one error action and then
                        // completes, so the merged stream survives a failed load.
                        OnGetChatErrorAction(it, action.isCallOnErrorEnabled, action.phoneNumber)
                    }
                getChat
            }
    }

    private fun onGetChatErrorChain(actions: Observable<ChatAction>): Observable<ChatAction> {
        return actions
            .ofType(OnGetChatErrorAction::class.java)
            .map { action ->
                if (action.error is NetworkException.ChatError) {
                    // Chat errors carry server-provided text, and the generic chat-unavailable
                    // title fills in only a missing title. Any other failure gets the generic
                    // title and text instead.
                    OpenChatUnavailableCommandAction(
                        action.error.meta.title ?: getCommonChatErrorTitle(),
                        action.error.meta.message,
                        action.isCallButtonEnabled,
                        action.phoneNumber
                    )
                } else {
                    OpenChatUnavailableCommandAction(
                        getCommonErrorTitle(),
                        getCommonErrorMessage(),
                        action.isCallButtonEnabled,
                        action.phoneNumber
                    )
                }
            }
    }

    /**
     * Nothing is emitted until the state holds a chat with a non-null chatId. The confirmation
     * command needs that id.
     */
    private fun showConfirmationChain(actions: Observable<ChatAction>, state: Observable<ChatState>): Observable<ChatAction> {
        return actions.ofType(ShowConfirmationAction::class.java)
            .withLatestFrom(state)
            .switchMap { (action, currentState) ->
                currentState.chat?.chatId
                    ?.let { justObservable(ShowConfirmationCommandAction(action.confirmationFun, it)) }
                    ?: Observable.empty()
            }
    }





    /**
     * Forwards read events to the current delegate. Because the delegate is replaced on each
     * history load, reads after a reload go to the new one.
     */
    private fun messageReadChain(actions: Observable<ChatAction>): Observable<ChatAction> {
        return actions.ofType(MessageReadAction::class.java)
            .switchMap {action ->
                sendReadDelegate?.post(action)
                Observable.empty()
            }
    }

    /**
     * Turns a paging request into GetHistoryAction only when the state already has a chat.
     * oldestMessageId serves as the page cursor.
     */
    private fun autoLoadActionChain(actions: Observable<ChatAction>, state: Observable<ChatState>): Observable<ChatAction> {
        return actions
            .ofType(AutoLoadAction::class.java)
            .withLatestFrom(state)
            .switchMap { (action, currentState) ->
                currentState.chat?.let {
                    justObservable(
                        GetHistoryAction(
                            it,
                            action.isInitial,
                            action.oldestMessageId
                        )
                    )
                } ?: Observable.empty()
            }
    }

    /**
     * Each DisplayNewMessagesAction becomes a ScrollToBottomAction. Because of skip(1),
     * withLatestFrom lets actions through only after state has emitted at least twice, so anything
     * earlier is dropped.
     */
    private fun displayNewMessagesActionChain(actions: Observable<ChatAction>, state: Observable<ChatState>): Observable<ChatAction> {
        val displayNewMessagesAction = actions
            .withLatestFrom(
                state.skip(1),
                { action, _ ->
                    action
                }
            ).filter {
                it is DisplayNewMessagesAction
            }

        return displayNewMessagesAction
            .map {
                ScrollToBottomAction
            }
    }

    /**
     * switchMap cancels an in-flight history load when another GetHistoryAction arrives.
     */
    private fun getHistoryChain(actions: Observable<ChatAction>, state: Observable<ChatState>): Observable<ChatAction> {
        return actions
            .ofType(GetHistoryAction::class.java)
            .withLatestFrom(state)
            .switchMap { (action, currentState) ->
                val chatId = action.chat.chatId ?: CHAT_ID_IF_NULL
                // Drops any message whose uuid equals the cursor id, then reverses the list before
                // mapping. For example, [c, b, a] with cursor a becomes [b, c] once a is removed
                // and the order reversed. The timestamp travels alongside for the initial case.
                val mapHistory = { history: History ->
                    history.messages.orEmpty()
                        .filter { it.uuid != action.oldestMessageId }
                        .reversed()
                        .map { message ->
                            ChatMessageMapper.mapToChatEvent(userId, currentState.moduleId, message)
                        } to history.timestampString
                }
                // The initial load goes through DisplayNewMessagesAction, which also carries the
                // polling timestamp and triggers the scroll to bottom. Later pages use
                // DisplayOldMessagesAction, which does neither.
                val mapToAction: (Pair<List<ChatEvent>, String?>) -> ChatAction = { (messages, timeStamp) ->
                    Timber.tag("Messenger").i("Received ${messages.size} : $messages")
                    if (action.isInitial) {
                        DisplayNewMessagesAction(messages, timeStamp)
                    } else {
                        DisplayOldMessagesAction(messages)
                    }
                }
                // Concatenated after onErrorResumeNext, so OnChatHistoryLoadedAction is the last
                // action on both the success and the failure path.
                val after = OnChatHistoryLoadedAction

                val history = chatRepository.getHistory(chatId, action.oldestMessageId)
                    .doOnError {
                        Timber.tag("Messenger").e(it)
                        // The delegate is rebuilt even on failure, with a null history, so its
                        // latest-read time falls back to -1.
                        setupSendDelegate(action.chat, null)
                    }
                    .doOnSuccess {
                        // doOnSuccess runs before flatMapObservable, so the delegate is in place
                        // before any history action is emitted.
                        setupSendDelegate(action.chat, it)
                    }
                    .flatMapObservable { history ->
                        Observable.concat(
                            justObservable(history)
                                .map(mapHistory)
                                .map(mapToAction),
                            getHistoryChainAfterSuccessfulActions(
                                action.isInitial, action.chat, currentState, history
                            )
                        )
                    }
                    .onErrorResumeNext { error: Throwable ->
                        if (action.isInitial) {
                            // Only the initial load falls back to polling from the chat timestamp.
                            // A failed page load just re-enables the scroll listener.
                            getHistoryChainOnErrorFunc(action.chat)(error)
                        } else {
                            justObservable<ChatAction>(ResumeScrollListenerCommandAction)
                        }
                    }
                    .concatWith(justObservable(after))
                // mergeArray subscribes in order, and fromIterable emits during subscription, so
                // the start actions go out before any history result.
                Observable.mergeArray(getMessagesChainStartActions(action.isInitial), history)
            }
    }

    /**
     * On a failed initial history load, polling still starts from the chat's own timestamp. Without it,
     * only an error action is emitted.
     */
    private fun getHistoryChainOnErrorFunc(chat: Chat): (Throwable) -> Observable<ChatAction> {
        return { _ ->
            val actionList = mutableListOf<ChatAction>()
            actionList.add(ResumeScrollListenerCommandAction)
            val timestamp = chat.timestamp
            if (timestamp != null) {
                actionList.add(
                    GetNextUpdatesAction(
                        chat,
                        DateFormatUtils.toServerFormatString(timestamp),
                        chat.updateIntervalSeconds
                    )
                )
            } else {
                // Without a timestamp there is no cursor for getUpdates, so polling does not start
                // for this chat.
                actionList.add(OnErrorAction("chat timestamp is null"))
            }
            Observable.fromIterable(actionList)
        }
    }

    /**
     * Start actions always end with PauseScrollListenerCommandAction. The listener is later
     * resumed or stopped by getHistoryChainAfterSuccessfulActions, the error paths, or
     * ResumeScrollListenerCommandAction.
     */
    private fun getMessagesChainStartActions(isInitial: Boolean): Observable<ChatAction> {
        val startActionList = mutableListOf<ChatAction>()
        if (isInitial) {
            startActionList.add(OnGetMessagesInitialAction)
        } else {
            startActionList.add(PageLoadingAction(true))
        }
        startActionList.add(PauseScrollListenerCommandAction)
        return Observable.fromIterable(startActionList)
    }

    /**
     * After a successful load, builds the actions in this order: start polling, greeting, scroll
     * listener, then clearing the new-messages flag and the notification. Polling and the greeting
     * apply only to the initial load.
     */
    private fun getHistoryChainAfterSuccessfulActions(
        isInitial: Boolean,
        chat: Chat,
        currentState: ChatState,
        history: History
    ): Observable<ChatAction> {
        val moduleId = currentState.moduleId
        // A missing entityId becomes an empty string for the interactor calls below.
        val entityId = currentState.entityId.orEmpty()
        val actionList = mutableListOf<ChatAction>()
        if (isInitial) {
            // Polling starts from the history's own timestamp. When it is null, no
            // GetNextUpdatesAction is emitted and no updates are fetched.
            history.timestampString?.let {
                actionList.add(
                    GetNextUpdatesAction(
                        chat,
                        it,
                        chat.updateIntervalSeconds
                    )
                )
            }
            // A null messages list counts as "no user messages", so an empty or missing history
            // shows the greeting unless the module is ChatModule.BLOP.
            val chatContainsUserMessages = history.messages
                ?.any { it.userId == userId }
                ?: false
            if (!chatContainsUserMessages && moduleId != ChatModule.BLOP.id) {
                actionList.add(
                    ShowGreetingAction(resourceManagerApi.getString(R.string.chat_input_greeting))
                )
            }
        }
        // Only an explicit false stops paging. A null or true hasMoreItems keeps the scroll
        // listener active.
        if (history.hasMoreItems == false) {
            actionList.add(StopScrollListenerCommandAction)
        } else {
            actionList.add(ResumeScrollListenerCommandAction)
        }
        actionList.add(SetHasNewMessagesAction(moduleId, entityId, false))
        actionList.add(CancelNotificationAction(moduleId, entityId))
        return Observable.fromIterable(actionList)
    }

    /**
     * Builds the read-receipt delegate for this chat, seeded with the time of the latest message
     * known to be read.
     */
    private fun setupSendDelegate(chat: Chat, history: History?) {
        val chatId = chat.chatId ?: CHAT_ID_IF_NULL
        // Takes the first text message, in the history's own order, that was sent by someone other
        // than the user and whose status maps to READ. Its createdAt in milliseconds becomes the
        // seed. If there is no such message or no history, the seed is -1.
        val latestRead = history
            ?.messages
            .orEmpty()
            .filter {
                it.type == MessageType.TEXT
                        && (it.userId != userId)
                        && ChatMessageMapper.mapOutgoingMessageStatus(it.status) == OutgoingMessage.Status.READ
            }
            .firstOrNull()
            ?.createdAt
            ?.time ?: -1L
        // When the chat has no read interval, the field keeps whatever delegate it held before.
        chat.messagesStatusReadIntervalSeconds
            ?.let {
                sendReadDelegate = SendReadRequestDelegate(chatRepository, chatId, it.toLong(), latestRead)
            }
    }





    /**
     * Polling loop: each GetNextUpdatesAction fetches once and then emits a delayed copy of
     * itself. switchMap means a newer GetNextUpdatesAction cancels both a pending request and a
     * pending delay.
     */
    private fun getNextUpdatesChain(actions: Observable<ChatAction>, state: Observable<ChatState>): Observable<ChatAction> {
        return actions
            .ofType(GetNextUpdatesAction::class.java)
            .withLatestFrom(state)
            .filter { (_, currentState) ->
                chatInteractor.isChatActive(currentState.moduleId, currentState.entityId.orEmpty())
            }
            .switchMap { (action, currentState) ->
                val fetchPeriod = action.fetchPeriod?.toLong()
                // A missing fetch period ends polling, since no follow-up action is scheduled.
                if (fetchPeriod == null) {
                    Timber.tag("Messenger").w("Ping interval parameter is absent, can't get message updates")
                    justObservable(EmptyAction)
                } else {
                    val chatId = action.chat.chatId ?: CHAT_ID_IF_NULL
                    // The request yields exactly two DisplayNewMessagesActions, updated events
                    // first and then new ones. collect gathers both into one list before deciding
                    // what to emit.
                    makeGetNextUpdatesRequest(chatId, currentState.moduleId, action.actualTimeStamp)
                        .collect({ mutableListOf<DisplayNewMessagesAction>() }, { list, next ->
                            list.add(next)
                        }).toObservable()
                        .switchMap { actionList ->
                            Timber.tag("Messenger").i("Received ${actionList.map { it.newEvents.size }} messages")
                            // Both actions carry the same response timestamp, so this is that
                            // timestamp, or the old cursor when the response has none.
                            val newTimestamp = actionList
                                .mapNotNull { it.timeStamp }
                                .firstOrNull()
                            // Example: with a fetch period of 5 and a response timestamp T2, the
                            // copy of the action with T2 is emitted 5 seconds later.
                            val after = makeNewUpdateAction(
                                action,
                                fetchPeriod,
                                newTimestamp ?: action.actualTimeStamp
                            )
                            // The display actions are emitted, both of them, even if one list is
                            // empty, but only when at least one list has events. Otherwise only
                            // the next poll is scheduled.
                            if (actionList.any { it.newEvents.isNotEmpty() }) {
                                Observable.merge(Observable.fromIterable(actionList), after)
                            } else {
                                after
                            }
                        }
                        .onErrorResumeNext { throwable ->
                            onGetNextUpdatesError(action, fetchPeriod, throwable)
                        }
                }
            }
    }

    /**
     * Decides whether polling continues after a failed getUpdates.
     */
    private fun onGetNextUpdatesError(
        action: GetNextUpdatesAction,
        fetchPeriod: Long,
        throwable: Throwable
    ): Observable<ChatAction> {
        // A ChatError with reason "chat_closed_chat" shows a system message with the server text
        // and emits CloseChatAction. No next poll is scheduled in this case.
        return if (throwable is NetworkException.ChatError && throwable.meta.reason == "chat_closed_chat") {
            val message = NonTranslatableSystemMessage(
                "chat_closed_chat",
                SystemMessage.Type.CHAT_CLOSED,
                throwable.meta.message
            )
            Observable.fromIterable(
                mutableListOf<ChatAction>(
                    DisplayNewMessagesAction(
                        listOf(message),
                        action.actualTimeStamp
                    ),
                    CloseChatAction
                )
            )
        } else makeNewUpdateAction(action, fetchPeriod)
    }

    /**
     * Builds a copy of the poll action with the new cursor, or the old one when newTimestamp is
     * null. delay without a scheduler uses RxJava's computation scheduler, so the copy is emitted
     * there.
     */
    private fun makeNewUpdateAction(
        source: GetNextUpdatesAction,
        fetchPeriod: Long,
        newTimestamp: String? = null
    ): Observable<ChatAction> {
        return justObservable<ChatAction>(
            source.copy(actualTimeStamp = newTimestamp ?: source.actualTimeStamp)
        )
            .delay(fetchPeriod, TimeUnit.SECONDS)
    }

    private fun makeGetNextUpdatesRequest(
        chatId: Int,
        moduleId: Int,
        timestamp: String?
    ): Observable<DisplayNewMessagesAction> {
        // New events are reversed, while updated events keep the server order.
        return chatRepository.getUpdates(chatId, timestamp)
            .map {
                val (newEvents, updatedEvents) = mapUpdates(moduleId, it)
                Triple(newEvents.reversed(), updatedEvents, it.timestampString)
            }
            .doOnError { Timber.tag("Messenger").e(it) }
            // only the latest polling request is kept alive
            .doOnSubscribe { disposable: Disposable ->
                getNextUpdatesDisposable?.dispose()
                // Registering here makes each new request dispose the previous one, and it exposes
                // the request to StopIncomingUpdatesAction.
                getNextUpdatesDisposable = disposable
            }
            .flatMapObservable { (firstEventsQueue, secondEventsQueue, timestamp) ->
                Observable.fromIterable(
                    listOf(
                        DisplayNewMessagesAction(secondEventsQueue, timestamp, true),
                        DisplayNewMessagesAction(firstEventsQueue, timestamp, false)
                    )
                )
            }
    }

    /**
     * Splits the update events into new and updated lists, mapped for the current user and module.
     * Events of any other type, or with null content, are dropped.
     */
    private fun mapUpdates(moduleId: Int, updates: Updates): Pair<List<ChatEvent>, List<ChatEvent>> {
        val newEvents = mutableListOf<ChatEvent>()
        val updatedEvents = mutableListOf<ChatEvent>()
        for (event in updates.updates) {
            if (event.eventType == EventType.NEW_MESSAGE && event.content != null) {
                newEvents.add(ChatMessageMapper.mapToChatEvent(userId, moduleId, event.content))
            } else if (event.eventType == EventType.UPDATED_EVENT && event.content != null) {
                updatedEvents.add(ChatMessageMapper.mapToChatEvent(userId, moduleId, event.content))
            }
        }
        return newEvents to updatedEvents
    }

    /**
     * Emits nothing when there are no events, so the position is never -1.
     */
    private fun scrollToBottomChain(actions: Observable<ChatAction>, state: Observable<ChatState>): Observable<ChatAction> {
        return actions
            .ofType(ScrollToBottomAction::class.java)
            .withLatestFrom(state)
            .filter { (_, currentState) ->
                currentState.events.isNotEmpty()
            }
            .map { (_, currentState) ->
                val position = currentState.events.size - 1
                // The position is the last index. For example, 10 events in state give position 9.
                ScrollToPositionCommandAction(position)
            }
    }

    /**
     * Blank text, or a hidden controls container, drops the send entirely.
     */
    private fun sendMessageChain(actions: Observable<ChatAction>, state: Observable<ChatState>): Observable<ChatAction> {
        return actions
            .ofType(SendMessageAction::class.java)
            .withLatestFrom(state)
            .filter { (action, currentState) ->
                action.text.isNotBlank() && currentState.isControlsContainerVisible
            }
            .flatMap { (action, _) ->
                val id = uuidGenerator.generate()
                // Local time text shown while the message is pending. It is replaced with the
                // server timestamp once sending succeeds.
                val messageTime = Date().time.toTimeString()
                val outgoingMessage = OutgoingMessage(id, messageTime, action.text, OutgoingMessage.Status.PENDING)
                // The input is cleared first, then the pending message is displayed, then the send
                // begins.
                Observable.fromIterable(
                    mutableListOf<ChatAction>(
                        ClearInputTextCommandAction,
                        AddMessageAction(outgoingMessage),
                        SendChatEventAction(outgoingMessage)
                    )
                )
            }
    }

    /**
     * concatMap runs sends one at a time in the order of the actions, so a later message never
     * starts sending before an earlier one finishes.
     */
    private fun sendChatEventChain(actions: Observable<ChatAction>, state: Observable<ChatState>): Observable<ChatAction> {
        return actions
            .ofType(SendChatEventAction::class.java)
            .withLatestFrom(state)
            .concatMap { (action, currentState) ->
                val message = action.event
                // The chat id comes from the current state, not from the action, and falls back to
                // -1 when it is missing.
                val chatId = currentState.chat?.chatId ?: CHAT_ID_IF_NULL
                // Only OutgoingMessage can be sent as text. Any other event produces OnErrorAction
                // and no request.
                if (message !is OutgoingMessage) {
                    val error = IllegalArgumentException("Wrong type of sent message, sending is canceled")
                    Timber.tag("Messenger").e(error)
                    justObservable(OnErrorAction(error.message))
                } else {
                    chatRepository
                        .sendMessage(chatId, message.id, MessageType.TEXT, MessageData(message.message))
                        .flatMapObservable<ChatAction> { sentMessageInfo ->
                            Timber.tag("Messenger").i("Successfully sent message")
                            justObservable(
                                OnMessageSentAction(
                                    message.copy(timeText = DateFormatUtils.toTimeString(sentMessageInfo.timestamp))
                                )
                            )
                        }.onErrorReturn {
                            Timber.tag("Messenger").i("Failed to sent message: $it")
                            // The failure is turned into an action carrying the original message,
                            // so the merged stream is not ended by a send error.
                            OnFailedToSendMessageAction(message, it)
                        }
                }
            }
    }

    private fun onMessageSentChain(actions: Observable<ChatAction>, state: Observable<ChatState>): Observable<ChatAction> {
        return actions
            .ofType(OnMessageSentAction::class.java).withLatestFrom(state)
            .map { (action, currentState) ->
                Timber.tag("Messenger").d("Successfully sent: ${action.message}")
                // The delivered copy keeps the id and the server-based time text. Only the status
                // changes.
                val successMessage = action.message.copy(status = OutgoingMessage.Status.DELIVERED)
                DisplayNewMessagesAction(
                    listOf(successMessage),
                    currentState.latestEventsTimestamp
                )
            }
    }

    private fun onFailedToSendMessageChain(actions: Observable<ChatAction>, state: Observable<ChatState>): Observable<ChatAction> {
        return actions
            .ofType(OnFailedToSendMessageAction::class.java).withLatestFrom(state)
            .map { (action, currentState) ->
                Timber.tag("Messenger").e(action.throwable)
                // The failed copy keeps the original message's id and text; only its status
                // changes.
                val failedMessage = action.message.copy(status = OutgoingMessage.Status.FAILED)
                DisplayNewMessagesAction(
                    listOf(failedMessage),
                    currentState.latestEventsTimestamp
                )
            }
    }

    /**
     * Text for OpenChatUnavailableCommandAction. This title is used only when a ChatError has no
     * title of its own.
     */
    private fun getCommonChatErrorTitle(): String {
        return resourceManagerApi.getString(R.string.chat_not_available)
    }

    private fun getCommonErrorTitle(): String {
        return resourceManagerApi.getString(R.string.chat_common_error_title)
    }

    private fun getCommonErrorMessage(): String {
        return resourceManagerApi.getString(R.string.chat_common_error_text)
    }

    companion object {
        /**
         * Sentinel chat id passed to the repository whenever a chat has no chatId.
         */
        const val CHAT_ID_IF_NULL = -1
    }

}
