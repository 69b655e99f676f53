/*
 * Chat message that pairs plain text and a time string with delivered and read flags.
 */
package app.chat.message

class StatusMessage(
    uuid: String,
    date: String,
    timestamp: Long,
    val text: String,
    val time: String,
    val messageStatus: ReadFlags
) : ChatMessage(uuid, date, timestamp)
