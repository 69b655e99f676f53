/*
 * Chat message with a sender name and an optional avatar; its text is a CharSequence, so it may
 * carry spans.
 */
package app.chat.message

class SenderMessage(
    uuid: String, date: String, timestamp: Long,
    val text: CharSequence,
    val time: String,
    val senderData: SenderData
) : ChatMessage(uuid, date, timestamp) {
    class SenderData(val senderName: String, val senderAvatar: String?)
}
