/*
 * Delivery metadata of a push: message and sender ids, send time, origin.
 */
package app.push2

data class PushServiceInfo(
    val messageId: String,
    val senderId: String,
    val sentTime: Long,
    val from: String,
)
