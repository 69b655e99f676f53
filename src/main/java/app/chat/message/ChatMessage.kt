/*
 * Sealed base that gives every chat message a uuid, a date string and a timestamp.
 */
package app.chat.message

sealed class ChatMessage(val uuid: String, val date: String, val timestamp: Long) {
    class ReadFlags(val delivered: Boolean, val read: Boolean)
}
