/*
 * Sealed set of single changes to a message list: an added message with an optional preceding one,
 * a change from one message to another, a removal, or nothing.
 */
package app.chat.message

sealed class MessageDiff {
    data class Added(val before: ChatMessage?, val message: ChatMessage) : MessageDiff()
    data class Changed(val from: ChatMessage, val to: ChatMessage) : MessageDiff()
    data class Removed(val message: ChatMessage) : MessageDiff()
    object Empty : MessageDiff()
}
