package com.obsazo.taxi.rides.messenger.chat.domain

import android.annotation.SuppressLint
import com.obsazo.taxi.rides.messenger.chat.data.ChatRepository
import com.obsazo.taxi.rides.messenger.chat.mvi.MessageReadAction
import com.obsazo.taxi.rides.messenger.chat_common.ui.IncomingMessage
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber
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
    private var sendReadDisposable: Disposable? = null
    private var latestEvent: IncomingMessage? = null
    private val subject = io.reactivex.rxjava3.subjects.PublishSubject.create<Long>()


    private var sendThrottle: Observable<Long> = subject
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
                    { Timber.tag("Messenger").d("successful status update") },
                    Timber.Forest::e)
            // Pushed only after the chain above has been subscribed.
            subject.onNext(event.createdTime)
        } else {
            Timber.tag("Messenger")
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
