/*
 * Tracks whether a file transfer has been requested in the chat and uploads files through it. The
 * two listener callbacks store the latest assistant and transfer status, then recompute the send
 * flags and publish them on canSendSubject. sendFile uses whichever assistant was stored last and
 * reports upload progress through an Observable.
 */
package com.obsazo.taxi.rides.messenger.support_chat.interactor

import logging.Logger

import com.salesforce.android.chat.core.FileTransferAssistant as FileAssistant
import com.salesforce.android.chat.core.FileTransferRequestListener

import io.reactivex.rxjava3.core.Observable

import io.reactivex.rxjava3.subjects.BehaviorSubject

import com.salesforce.android.chat.core.model.FileTransferStatus

class SalesForceUploadDelegate : FileTransferRequestListener {

    private var fileAssistant: FileAssistant? = null
    private var requestStatus: FileTransferStatus? = null

    class OnCanSendChanged(val canSend: Boolean, val shouldDisplayMessage: Boolean)

    /**
     * A BehaviorSubject, so a new subscriber immediately receives the latest published flags.
     */
    val canSendSubject = BehaviorSubject.create<OnCanSendChanged>()

    private fun updateSubject() {
        /**
         * Sending needs both a stored assistant and the Requested status; a null assistant passed
         * to the callback clears the stored one.
         */
        val canSend = fileAssistant != null && requestStatus == FileTransferStatus.Requested

        /**
         * Requested shows the message only when sending is possible, Completed never shows it, and
         * any other status, null included, shows it.
         */
        val shouldDisplayMessage = when (requestStatus) {
            FileTransferStatus.Requested ->
                canSend

            FileTransferStatus.Completed ->
                false

            else ->
                true
        }

        // Publish only when the canSend flag actually changes
        val currentValue = canSendSubject.value
        /**
         * Only canSend is compared, so a change to shouldDisplayMessage alone is dropped: going
         * from Requested with an assistant to Completed publishes (false, false), but a later
         * status that keeps canSend false is not published.
         */
        if (currentValue == null || currentValue.canSend != canSend) {
            canSendSubject.onNext(OnCanSendChanged(canSend, shouldDisplayMessage))
        }
    }

    override fun onFileTransferRequest(fileAssistant: FileAssistant?) {
        Logger.tag("SalesForce support chat").d("onFileTransferRequest")
        this.fileAssistant = fileAssistant
        updateSubject()
    }

    override fun onFileTransferStatusChanged(requestStatus: FileTransferStatus?) {
        Logger.tag("SalesForce support chat").d("file transfer status changed to $requestStatus")
        this.requestStatus = requestStatus
        updateSubject()
    }

    /**
     * Reads the assistant once; if none is stored, the returned Observable fails immediately with
     * IllegalStateException.
     */
    fun sendFile(byteArray: ByteArray, mimeType: String): Observable<Float> {
        val fileAssistant = this.fileAssistant
        return if (fileAssistant == null) {
            Observable.error(IllegalStateException("file assistant is null | cannot upload file"))
        } else {
            // The upload starts on each subscription; progress values pass straight through, a
            // cancel becomes InterruptedException, and a failure forwards its cause.
            Observable.create { emitter ->
                fileAssistant.uploadFile(byteArray, mimeType).onProgress { attachment, progress ->
                    emitter.onNext(progress)
                }.onComplete { fileInfo ->
                    emitter.onComplete()
                }.onCancel { exception ->
                    emitter.onError(InterruptedException("upload canceled"))
                }.onError { errorMessage, errorCause ->
                    emitter.onError(errorCause)
                }
            }
        }
    }
}
