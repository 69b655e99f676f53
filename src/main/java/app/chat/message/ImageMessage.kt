/*
 * Chat message for an image, holding its URL, a loaded flag and an owner, plus a time string and
 * delivered and read flags.
 */
package app.chat.message

class ImageMessage(
    uuid: String,
    date: String,
    timestamp: Long,
    val time: String,
    val imageData: ImageData,
    val messageStatus: ReadFlags
) : ChatMessage(uuid, date, timestamp) {
    enum class MessageOwner {
        UNDEFINED, OPERATOR, VISITOR
    }

    class ImageData(
        val imageUrl: String,
        val loaded: Boolean,
        val owner: MessageOwner
    )
}
