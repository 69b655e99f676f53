package notifier

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

/**
 * Carries messages for the screen in front: a view model or a view sends one, the resumed activity
 * shows it. The graph makes a new notifier for each injection, so all of them share one stream.
 */
class MessageNotifier {

    sealed class ClientMessage {
        /** A tap on an avatar whose large picture is at url. */
        class AvatarTapEvent(val url: String, val title: String?) : ClientMessage()

        /** A verification prompt that the server asks the passenger to answer. */
        class VerifyMessage(
            private val title: String,
            private val text: String,
            val type: String?,
            val isRemovable: Boolean?
        ) : ClientMessage() {
            fun title(): String = title

            fun messageText(): String = text

            private var negativeText: String? = null
            private var verifyCode: String? = null

            /** The dismiss button's text; null until the sender gives it with [setButtons]. */
            fun negativeText(): String? = negativeText

            /** The text the confirm button shares; null until the sender gives it with [setButtons]. */
            fun verifyCode(): String? = verifyCode

            fun setButtons(negativeText: String?, verifyCode: String?) = apply {
                this.negativeText = negativeText
                this.verifyCode = verifyCode
            }
        }
    }

    fun messages(): Observable<ClientMessage> = stream

    fun send(message: ClientMessage) = stream.accept(message)

    fun show(message: ClientMessage) = send(message)

    private companion object {
        val stream: PublishRelay<ClientMessage> = PublishRelay.create()
    }
}
