package com.obsazo.taxi.rides.messenger.chat.domain

import android.annotation.SuppressLint
import com.obsazo.taxi.rides.messenger.chat.data.ChatRepository
import com.obsazo.taxi.rides.messenger.chat.mvi.MessageReadAction
import com.obsazo.taxi.rides.messenger.chat_common.ui.IncomingMessage
import io.reactivex.rxjava3.core.Observable as n_2
import io.reactivex.rxjava3.disposables.Disposable as b_2
import timber.log.Timber as a_2
import java.util.concurrent.TimeUnit

/**
 * @param chatRepository - chatRepository that updates the message status
 * @param chatId - id of the chat where operation is performed
 * @param readInterval - time interval in seconds between subsequent requests
 * @param lastReadCreatedTime - creation time of the last message whose status was successfully updated
 */
internal class SendReadRequestDelegate(
    private val chatRepository: ChatRepository,
    private val chatId: Int,
    readInterval: Long,
    private var lastReadCreatedTime: Long = DEFAULT_LAST_READ_CREATED
) {

    /**
     * Holds the single subscription to the throttle; a new one is made only if it has terminated.
     */
    private var sendReadDisposable: b_2? = null
    private var latestEvent: IncomingMessage? = null
    private val subject = io.reactivex.rxjava3.subjects.PublishSubject.create<Long>()


    private var sendThrottle: n_2<Long> = subject
        .distinctUntilChanged { t1, t2 -> t1 >= t2 }
        .throttleLatest(readInterval, TimeUnit.SECONDS, true)

    @SuppressLint("CheckResult")
    fun post(action: MessageReadAction) {
        val event = action.event
        // Only incoming messages created after the last confirmed one send a request.
        if (event is IncomingMessage && event.createdTime > lastReadCreatedTime) {
            if (event.createdTime > (latestEvent?.createdTime ?: Long.MIN_VALUE)) latestEvent = event
            if (sendReadDisposable?.isDisposed != false) sendReadDisposable = sendThrottle
                .switchMapCompletable { messageReadCreationTime ->
                    chatRepository.updateMessagesStatus(chatId, requireNotNull(latestEvent).id)
                        .doOnSuccess { lastReadCreatedTime = messageReadCreationTime }
                        .ignoreElement()
                }
                .subscribe(
                    { a_2.tag("Messenger").d("successful status update") },
                    a_2.Forest::e)
            // Pushed only after the chain above has been subscribed.
            subject.onNext(event.createdTime)
        } else {
            a_2.tag("Messenger")
                .i("event is not Incoming message or already read | lastReadTimeStamp is $lastReadCreatedTime")
        }
    }

    companion object {
        /**
         * Below any non-negative creation time, so the first incoming message always qualifies.
         */
        const val DEFAULT_LAST_READ_CREATED = -1L
    }
}
