/*
 * Chat message for a button, holding its text, its button and group ids, and a state that can
 * change after the message is created.
 */
package app.chat.message

class ButtonMessage(
    uuid: String, date: String, timestamp: Long,
    val buttonIdData: ButtonIdData,
    val text: String, var state: ButtonState
) : ChatMessage(uuid, date, timestamp) {
    enum class ButtonState {
        ACTIVE, INACTIVE, SELECTED
    }

    class ButtonIdData(val buttonId: String, val groupId: String)
}
