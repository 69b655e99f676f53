/*
 * Converts one Webim SDK Message into chat list items. map takes one of two paths. A keyboard
 * message becomes one ButtonMessage per non-empty button row. Any other message goes through
 * toMessageItem, which picks an info, file, visitor or operator item from the type and send
 * status. Operator text that the data marks as a hyperlink is linkified, and its markdown links
 * are shown only by their label.
 */
package messenger.chat.mapper

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.util.Linkify
import app.chat.message.ButtonMessage
import app.chat.message.ChatMessage
import app.chat.message.ImageMessage
import app.chat.message.SenderMessage
import app.chat.message.StatusMessage
import app.chat.message.TextMessage
import com.obsazo.taxi.rides.messenger.chat_common.extensions.toDayOfWeekDayMonthString
import com.obsazo.taxi.rides.messenger.chat_common.extensions.toTimeString
import java.util.Locale
import java.util.regex.Pattern
import ru.webim.android.sdk.Message
import androidx.core.text.util.LinkifyCompat

object ChatMessageMapper2 {
    /**
     * Matches markdown links such as "[Docs](docs/a)": group 1 is the label "Docs" and group 2 is
     * the target "docs/a".
     */
    private val MARKDOWN_LINK_PATTERN: Pattern = Pattern.compile("\\[([^]]+)]\\(([^)]+)\\)")

    fun map(message: Message): List<ChatMessage> {
        val isKeyboardMessage = isKeyboardMessage(message)
        val items = if (isKeyboardMessage) {
            toKeyboardItems(message)
        } else {
            listOf(toMessageItem(message))
        }
        // Drops the null that toMessageItem returns for KEYBOARD_RESPONSE messages, so those
        // messages produce no item.
        return items.filterNotNull()
    }

    private fun toMessageItem(message: Message): ChatMessage? {
        // INFO and the file types are checked first, so a file that is still sending becomes an
        // ImageMessage. In the else branch, a SENDING message counts as the visitor's whatever its
        // type, and so does the VISITOR type. KEYBOARD_RESPONSE gives null, and any other type
        // becomes an operator message.
        return when (message.type) {
            Message.Type.INFO -> toInfoItem(message)
            Message.Type.FILE_FROM_OPERATOR, Message.Type.FILE_FROM_VISITOR -> toFileItem(message)
            else -> if (message.sendStatus == Message.SendStatus.SENDING || message.type == Message.Type.VISITOR) toVisitorMessageItem(
                message
            ) else if (message.type == Message.Type.KEYBOARD_RESPONSE) null else toOperatorMessageItem(
                message
            )
        }
    }

    private fun toKeyboardItems(message: Message): List<ChatMessage?> {
        if (!isKeyboardMessage(message)) {
            return listOf(toMessageItem(message))
        } else {
            // A keyboard message with no keyboard or no button rows yields no items, so map
            // returns an empty list.
            val keyboard = message.keyboard ?: return emptyList()
            val buttons = keyboard.buttons ?: return emptyList()
            val items: MutableList<ChatMessage> = ArrayList()
            for (buttonRow in buttons) {
                // Only the first button of each row is mapped and empty rows are skipped, so a row
                // [A, B] gives one item, for A.
                val button = buttonRow.firstOrNull() ?: continue

                val buttonState = resolveButtonState(message.keyboard, button)

                // A missing server-side id is replaced by an empty string.
                val buttonIdData = ButtonMessage.ButtonIdData(button.id, message.serverSideId ?: "")

                // timestamp divides the time by 86,400,000, the milliseconds in a day, which gives
                // a day number: 172,800,000 gives 2. All messages from the same day therefore
                // share one value.
                items.add(
                    ButtonMessage(
                        uuid = button.id,
                        date = message.time.toDayOfWeekDayMonthString().capitalize(),
                        timestamp = message.time / 86400000,
                        buttonIdData = buttonIdData,
                        text = button.text,
                        state = buttonState
                    )
                )
            }
            return items
        }
    }

    /**
     * An INFO message becomes a plain text item with no time, sender or read flags.
     */
    private fun toInfoItem(message: Message): TextMessage {
        return TextMessage(
            uuid = message.clientSideId.toString(),
            date = message.time.toDayOfWeekDayMonthString().capitalize(),
            timestamp = message.time / 86400000,
            text = message.text
        )
    }

    private fun toFileItem(message: Message): ImageMessage {
        // A missing attachment or file info gives an empty url. isReady is true only in the READY
        // state, so a missing attachment counts as not ready.
        val url = message.attachment?.fileInfo?.url ?: ""
        val isReady =
            message.attachment?.state == Message.Attachment.AttachmentState.READY

        // toMessageItem sends only the two file types here. Any other type would get UNDEFINED.
        val owner = when (message.type) {
            Message.Type.FILE_FROM_VISITOR -> ImageMessage.MessageOwner.VISITOR
            Message.Type.FILE_FROM_OPERATOR -> ImageMessage.MessageOwner.OPERATOR
            else -> ImageMessage.MessageOwner.UNDEFINED
        }

        // The read flags pair isSent, which is true only for SENT, with whether the operator has
        // read the message.
        return ImageMessage(
            uuid = message.clientSideId.toString(),
            date = message.time.toDayOfWeekDayMonthString()
                .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() },
            timestamp = message.time / 86400000,
            time = message.time.toTimeString(),
            imageData = ImageMessage.ImageData(url, isReady, owner),
            messageStatus = ChatMessage.ReadFlags(isSent(message), message.isReadByOperator)
        )
    }

    private fun toOperatorMessageItem(message: Message): SenderMessage {
        val senderData = SenderMessage.SenderData(message.senderName, message.senderAvatarUrl)
        // Text is linkified only when the data string contains "hyperlink". Null data keeps the
        // raw text.
        val messageText =
            if (message.data?.contains("hyperlink") == true) formatLinks(message.text)
            else message.text

        return SenderMessage(
            uuid = message.clientSideId.toString(),
            date = message.time.toDayOfWeekDayMonthString().capitalize(),
            timestamp = message.time / 86400000,
            time = message.time.toTimeString(),
            text = messageText,
            senderData = senderData
        )
    }

    private fun toVisitorMessageItem(message: Message): StatusMessage {
        return StatusMessage(
            uuid = message.clientSideId.toString(),
            date = message.time.toDayOfWeekDayMonthString().capitalize(),
            timestamp = message.time / 86400000,
            text = message.text,
            time = message.time.toTimeString(),
            messageStatus = ChatMessage.ReadFlags(isSent(message), message.isReadByOperator)
        )
    }

    /**
     * The keyboard-wide states are checked first, so a PENDING keyboard shows every button ACTIVE
     * and a CANCELLED one shows every button INACTIVE. Otherwise only the button whose id matches
     * the response is SELECTED.
     */
    private fun resolveButtonState(
        keyboard: Message.Keyboard?,
        button: Message.KeyboardButton
    ): ButtonMessage.ButtonState {
        return when {
            keyboard?.state == Message.Keyboard.State.PENDING ->
                ButtonMessage.ButtonState.ACTIVE

            keyboard?.state == Message.Keyboard.State.CANCELLED ->
                ButtonMessage.ButtonState.INACTIVE

            keyboard?.keyboardResponse?.buttonId == button.id -> ButtonMessage.ButtonState.SELECTED
            else -> ButtonMessage.ButtonState.INACTIVE
        }
    }

    private fun isKeyboardMessage(message: Message): Boolean {
        return message.type == Message.Type.KEYBOARD
    }

    private fun isSent(message: Message): Boolean = message.sendStatus == Message.SendStatus.SENT


    /**
     * Links are added while the markup still holds its target. The stripping step then removes the
     * parenthesised part, and the target is gone.
     */
    private fun formatLinks(text: CharSequence): CharSequence {
        val spannable = SpannableString.valueOf(text)

        LinkifyCompat.addLinks(spannable, Linkify.ALL)

        // Markdown links point to the URL held in the second group
        LinkifyCompat.addLinks(
            spannable,
            MARKDOWN_LINK_PATTERN,
            null,
            null,
            { matcher, _ -> matcher.group(2) }
        )
        return stripMarkdownLinks(spannable)
    }

    /**
     * Replaces each markdown link with its label, so "see [Docs](docs/a) now" becomes "see Docs
     * now".
     */
    private fun stripMarkdownLinks(input: CharSequence): CharSequence {
        val builder = SpannableStringBuilder(input)

        var matcher = MARKDOWN_LINK_PATTERN.matcher(builder)
        while (matcher.find()) {
            val match = matcher.toMatchResult()

            val textContent = match.group(1)
            val start = match.start(0)
            val end = match.end(0)

            builder.replace(start, end, textContent)
            // The replace shifts the text, so a fresh matcher searches from the start again. The
            // loop ends when no markup is left.
            matcher = MARKDOWN_LINK_PATTERN.matcher(builder)
        }

        return builder
    }
}
