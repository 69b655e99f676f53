package chat.webim

import android.content.Context
import android.webkit.MimeTypeMap
import app.auth.AccountProvider
import app.chat.message.ChatMessage
import app.chat.message.MessageDiff
import app.result.StringRes
import app.support.NotificationSource
import app.support.SupportChatController
import chat.ChatStrings
import com.obsazo.taxi.rides.core.data.data.NotificationData
import com.obsazo.taxi.rides.core.data.data.SupportWebimConfig
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import messenger.chat.mapper.ChatMessageMapper2 as ChatMessageMapper
import schedulers.AppSchedulers
import logging.Logger
import ru.webim.android.sdk.Message
import ru.webim.android.sdk.MessageListener
import ru.webim.android.sdk.MessageStream
import ru.webim.android.sdk.MessageTracker
import ru.webim.android.sdk.Webim
import ru.webim.android.sdk.WebimError
import ru.webim.android.sdk.WebimPushNotification
import ru.webim.android.sdk.WebimSession
import files.FileUtils

class WebimChatController(
    private val context: Context,
    private val gson: Gson,
    private val pushTokenProvider: AccountProvider,
    private val appVersion: String
) : SupportChatController, NotificationSource {

    private val preferences =
        context.getSharedPreferences("WEBIM_CHAT_PREFERENCE", Context.MODE_PRIVATE)
    private var webimSession: WebimSession? = null
    private var messageTracker: MessageTracker? = null
    private var userInfo: JsonObject? = null
    private var preChatFields: String? = null
    private var operatorId: String? = null
    private val rateTriggers = mutableListOf<String>()
    private var chatStarted = false

    private val rateCallback: RateCallback by lazy { createRateCallback() }
    private val unreadCount: BehaviorSubject<Int> =
        BehaviorSubject.createDefault(preferences.getInt("WEBIM_UNREAD_MESSAGE_COUNT", 0))

    override fun observeNotifications(): Observable<Int> = unreadCount

    private val observeState: BehaviorSubject<String> = BehaviorSubject.create()
    override fun observeState(): Observable<String> = observeState

    private val observeMessages: PublishSubject<MessageDiff> =
        PublishSubject.create<MessageDiff>()

    private val observeDepartments: PublishSubject<Unit> =
        PublishSubject.create<Unit>()

    override fun sendMessage(message: String) {
        webimSession?.stream?.sendMessage(message)
    }

    override fun loadMessages(beforeMessageInd: Int): Single<List<ChatMessage>> {
        return Single.create { emitter ->
            try {
                if (messageTracker != null) {
                    Logger.debug("getNextMessages send")
                    messageTracker!!.getNextMessages(beforeMessageInd) { messages ->
                        emitMessages(emitter, messages)
                    }
                } else {
                    if (!emitter.isDisposed) {
                        emitter.onError(IllegalStateException("Webim tracker not initialized"))
                    }
                }
            } catch (ex: Exception) {
                if (!emitter.isDisposed) {
                    emitter.onError(ex)
                }
            }
        }
    }

    private fun emitMessages(
        emitter: SingleEmitter<List<ChatMessage>>,
        messages: List<Message>
    ) {
        Logger.debug("getNextMessages size = ${messages.size}")
        if (!emitter.isDisposed) {
            emitter.onSuccess(ChatMessageMapper.run {
                messages
                    .map {
                        map(it)
                    }.flatten()
            })
        }
    }

    override fun dismiss() {
        if (chatStarted.not()) {
            with(preferences.getInt("WEBIM_UNREAD_MESSAGE_COUNT", 0) + 1) {
                unreadCount.onNext(this)
                preferences.edit().putInt("WEBIM_UNREAD_MESSAGE_COUNT", this).apply()
            }
        }
    }

    override fun observeDepartments(): PublishSubject<Unit> = observeDepartments
    override fun observeMessages(): PublishSubject<MessageDiff> = observeMessages

    override fun selectDepartment(departmentKey: String?) {
        val session = webimSession
        if (session != null) {
            session.resume()
            if (departmentKey != null) {
                session.stream.startChatWithDepartmentKey(departmentKey)
            } else {
                session.stream.startChat()
            }
            session.stream.setChatStateListener { oldState, newState ->
                onChatStateChanged(session, oldState, newState)
            }
            chatStarted = true
            resetUnreadCount()
        }
    }

    override fun onStop() {
        chatStarted = false
        webimSession?.stream?.closeChat()
        webimSession?.pause()
    }

    override fun onDestroyView() {}

    override fun pressButton(buttonId: String, groupId: String) {
        webimSession?.stream?.sendKeyboardRequest(groupId, buttonId, null)
    }

    override fun configure(webimConfig: SupportWebimConfig?) {
        if (observeState.hasValue().not()) applyWebimConfig(webimConfig)
    }

    override fun parseNotification(data: String?): NotificationData? {
        val webimPushNotification = Webim.parseFcmPushNotification(data)
        var notificationData: NotificationData? = null
        if (webimPushNotification != null) {
            notificationData = NotificationData()
            if ("add" == webimPushNotification.event) {
                notificationData.dataType = "add"
                if (webimPushNotification.type == WebimPushNotification.NotificationType.OPERATOR_MESSAGE) {
                    if (webimPushNotification.params != null && webimPushNotification.params.size == 2) {
                        notificationData.title = webimPushNotification.params[0]
                        notificationData.text = webimPushNotification.params[1]
                    }
                }
            } else if ("del" == webimPushNotification.event) {
                notificationData.dataType = "del"
            }
        }
        return notificationData
    }

    override val isActive: Boolean get() = !chatStarted

    override fun sendImage(file: File) {
        webimSession?.resume()
        try {
            val type: String? = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                FileUtils.getFileExtension(file)
            )
            webimSession?.stream?.sendFile(file, file.name, type ?: "", null)
            file.deleteOnExit()
        } catch (ex: Exception) {
            Logger.error(ex)
        }
    }

    override fun onDestroy() {
        destroySession()
    }

    override fun clearSession() {
        webimSession?.stream?.setChatRead()
    }

    override fun rateChat(score: Int) {
        val operatorId = operatorId
        if (operatorId != null) {
            webimSession?.stream?.rateOperator(operatorId, score, rateCallback)
        }
    }

    private fun resolveLocation(webimConfig: SupportWebimConfig?): String {
        var location: String? = webimConfig?.location
        if (location.isNullOrEmpty()) {
            location = context.getString(ChatStrings.DEFAULT_LOCATION)
        }
        return location
    }

    private fun applyWebimConfig(webimConfig: SupportWebimConfig?) {
        val userInfo = webimConfig?.getUserInfoAsJsonObject(gson)
        val preChatFields = webimConfig?.preChatFields
        var accountName = webimConfig?.account
        if (accountName == null) accountName = context.getString(ChatStrings.DEFAULT_ACCOUNT)
        if (userInfo != null && observeState.hasValue().not()) {
            startSession(
                userInfo,
                preChatFields,
                accountName,
                resolveLocation(webimConfig),
                webimConfig?.rateTriggers,
                webimConfig?.departmentKey
            )
        } else {
            if (webimConfig != null && userInfo == null && observeState.hasValue().not()) {
                observeState.onNext(buildEmailPrompt())
            }
            destroySession()
        }
    }

    private fun buildEmailPrompt(): String = context.run {
        val emailLabel = getString(StringRes.EMAIL_LABEL)
        val iAmLabel = getString(StringRes.EMAIL_PROMPT)
        return@run iAmLabel.replace("{email}", emailLabel)
    }

    private fun createSession(
        userInfo: JsonObject,
        preChatFields: String?,
        accountName: String,
        location: String,
        departmentKey: String?
    ) {
        with(Webim.newSessionBuilder()) {
            setAppVersion(appVersion)
            setContext(context)
            setAccountName(accountName)
            setLocation(location)
            setPushSystem(Webim.PushSystem.FCM)
            setLogger(
                this@WebimChatController::logWebimMessage,
                Webim.SessionBuilder.WebimLogVerbosityLevel.VERBOSE
            )
            setVisitorDataPreferences(preferences)
            setErrorHandler { onSessionError(it) }
            setVisitorFieldsJson(userInfo)
            if (preChatFields != null) setPrechatFields(preChatFields)
            webimSession = build()
        }

        subscribeToMessages()

        selectDepartment(departmentKey)

        pushTokenProvider.getAccount().subscribeOn(AppSchedulers.io()).subscribe(
            ::setPushTokenOnSession,
            ::logError
        )
    }

    private fun logWebimMessage(message: String) {
        Logger.debug(message)
    }

    private fun onSessionError(error: WebimError) {
        Logger.error("Webim session has been destroyed due to fatal error: ${error.errorString}")
        destroySession()
        observeState.onNext(buildEmailPrompt())
    }

    private fun setPushTokenOnSession(token: String) {
        webimSession?.setPushToken(token)
    }

    private fun logError(throwable: Throwable) {
        Logger.error(throwable)
    }

    private fun subscribeToMessages() {
        messageTracker =
            webimSession?.stream?.let { stream ->
                webimSession?.let {
                    stream.newMessageTracker(object : MessageListener {

                        override fun allMessagesRemoved() {
                            observeMessages.onNext(MessageDiff.Empty)
                        }

                        override fun messageAdded(previous: Message?, added: Message) {
                            ChatMessageMapper.run {
                                val prev =
                                    previous?.let {
                                        map(previous).firstOrNull()
                                    }
                                map(added).forEach {
                                    observeMessages.onNext(MessageDiff.Added(prev, it))
                                }
                            }
                        }

                        override fun messageChanged(from: Message, to: Message) {
                            ChatMessageMapper.run {
                                map(from)
                                    .firstOrNull()?.let { fromMsg ->
                                        map(to).forEach {
                                            observeMessages.onNext(MessageDiff.Changed(fromMsg, it))
                                        }
                                    }
                            }
                        }

                        override fun messageRemoved(removed: Message) {
                            ChatMessageMapper.run {
                                map(removed).forEach {
                                    observeMessages.onNext(MessageDiff.Removed(it))
                                }
                            }
                        }
                    })
                }
            }
    }

    private fun onChatStateChanged(
        session: WebimSession,
        oldState: MessageStream.ChatState,
        newState: MessageStream.ChatState
    ) {
        if (oldState != MessageStream.ChatState.UNKNOWN && rateTriggers.contains(newState.toString())) {
            session.stream.currentOperator?.id?.apply {
                if (operatorId != this.toString()) {
                    operatorId = this.toString()
                    observeDepartments.onNext(Unit)
                }
            }
        }
    }

    private fun createRateCallback(): RateCallback = RateCallback()

    private fun startSession(
        userInfo: JsonObject,
        preChatFields: String?,
        accountName: String,
        location: String,
        tiggers: List<String>?,
        departmentKey: String?
    ) {
        destroySession()
        createSession(userInfo, preChatFields, accountName, location, departmentKey)
        this.userInfo = userInfo
        this.preChatFields = preChatFields
        rateTriggers.clear()
        tiggers?.let { rateTriggers.addAll(it) }
    }

    private fun resetUnreadCount() {
        unreadCount.onNext(0)
        preferences.edit().remove("WEBIM_UNREAD_MESSAGE_COUNT").apply()
    }

    private fun destroySession() {
        webimSession?.stream?.setUnreadByVisitorMessageCountChangeListener(null)
        operatorId = null
        try {
            webimSession?.pause()
            messageTracker?.destroy()
            webimSession?.destroy()
        } catch (ex: Exception) {
            // It's possible that:
            // 1. session has been destroyed due to fatal error
            // 2. destroySession() invoked from different thread than starting a session
            Logger.error(ex, "Cannot destroy webim session or tracker," +
                    " probably it has been destroyed earlier due to ban, or destroy()" +
                    " is invoked from a different thread:")
        }
        messageTracker = null
        webimSession = null
    }

    companion object

    class RateCallback : MessageStream.RateOperatorCallback {
        override fun onSuccess() {
            Logger.info("Successful operator rate")
        }

        override fun onFailure(webimError: WebimError) {
            Logger.error("On operator rate failure: " + webimError.errorString)
        }
    }
}
