/*
 * Starts the SMS Retriever and logs only its failures. Message texts passed to extractCode become
 * codes emitted to subscribers of codes(), and subscribers who join later miss earlier codes.
 */
package app.sms

import android.content.Context
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import logging.Logger as Logger2

class SmsCodeReader(appContext: Context) {
    private val context: Context = appContext

    private val codeSubject = PublishRelay.create<String>()

    fun extractCode(message: String) {
        if (message.isBlank()) return

        // Takes the first four-digit run with no word boundaries, so "Code 12345" yields "1234"; a
        // message with no such run emits nothing.
        CODE_REGEX.find(message)?.value
            ?.takeUnless { it.isBlank() }
            ?.let(codeSubject::accept)
    }

    fun codes(): Observable<String> = codeSubject.filter { it.isNotBlank() }

    fun startRetriever() {
        SmsRetriever
            .getClient(context)
            .startSmsRetriever()
            .addOnFailureListener(::logError)
    }

    private fun logError(it: Exception) = Logger2.d(it)

    companion object {
        // four-digit confirmation code
        private val CODE_REGEX = Regex("\\d{4}")
    }
}
