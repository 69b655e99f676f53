/*
 * Turns an incoming Firebase message into a push entry. Null service fields become empty strings,
 * the title is read from JSON under the "_sw" data key, the description comes from "text", and the
 * whole data map is kept.
 */
package app.push

import app.common.emptyString
import app.push2.PushData
import app.push2.Push as PushEntry
import app.push2.PushServiceInfo
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONException
import org.json.JSONObject
import logging.Logger as Logger2

internal object PushMessageMapper {
    fun toPushMessage(message: RemoteMessage): PushEntry {
        val serviceInfo = PushServiceInfo(
            messageId = message.messageId ?: "",
            senderId = message.senderId ?: "",
            sentTime = message.sentTime,
            from = message.from ?: ""
        )
        // A missing or malformed "_sw" value, or one without "title", makes this fail, so the
        // title falls back to empty.
        val swTitleResult = runCatching {
            val json = JSONObject(message.data["_sw"].orEmpty())
            json.getString("title")
        }
        val swTitle = swTitleResult.getOrDefault(String.emptyString())

        // A failure is only logged at debug level, and the push is still built.
        val failure = swTitleResult.exceptionOrNull()
        if (failure != null) {
            Logger2.d(JSONException("Failed to parse _sw title in incoming push"))
        }

        val pushData = PushData(
            title = swTitle,
            description = message.data["text"].orEmpty(),
            map = message.data
        )
        return PushEntry(
            serviceInfo = serviceInfo,
            pushData = pushData,
        )
    }
}
