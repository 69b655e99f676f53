/*
 * Simplest chat message, adding only plain text to the shared fields.
 */
package app.chat.message

class TextMessage(uuid: String, date: String, timestamp: Long, val text: String) :
    ChatMessage(uuid, date, timestamp)
