/*
 * Converts a Firebase RemoteMessage's data map into a GalvenorRemoteMessage. transform runs in
 * exceptionHandler.suspendCatching with a null default, reads the text and link fields, and gets
 * push actions from decodeButtons, which parses the "buttons" JSON with an empty-list default of
 * its own.
 */
package cloud.galvenor.galvenor_firebase

import cloud.galvenor.mobile_sdk.utils.ExceptionHandler
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import cloud.galvenor.mobile_sdk.pushes.GalvenorRemoteMessage as PushMessage
import cloud.galvenor.mobile_sdk.pushes.PushAction as PushActionData

class FirebaseRemoteMessageTransformer(
    private val exceptionHandler: ExceptionHandler,
) {

    /**
     * Built on first use, so a Gson is created only once decodeButtons runs.
     */
    private val gson: Lazy<Gson> = lazy { Gson() }

    private fun decodeButtons(data: Map<String, String>, type: Type): List<PushActionData> =
        with(exceptionHandler) {
            suspendCatching(
                default = emptyList(),
                block = {
                    gson.value.fromJson(data["buttons"], type)
                }
            )
        }

    fun transform(message: RemoteMessage?): PushMessage? {
        return with(exceptionHandler) {
            suspendCatching(default = null) {
                if (message == null) return@suspendCatching null

                val data: Map<String, String> = message.data
                // A message without uniqueKey yields null rather than a push.
                val uniqueKey: String = data["uniqueKey"] ?: return@suspendCatching null

                // The anonymous TypeToken subclass keeps the List element type that erasure would
                // drop, so Gson can build PushActionData items.
                val type = object : TypeToken<List<PushActionData>>() {}.type
                val pushActions: List<PushActionData> = decodeButtons(data, type)

                // A missing title or message becomes an empty string, while clickUrl, imageUrl and
                // payload stay null when absent.
                val title: String = data["title"].orEmpty()
                val body: String = data["message"].orEmpty()

                PushMessage(
                    uniqueKey = uniqueKey,
                    title = title,
                    message = body,
                    pushActions = pushActions,
                    clickUrl = data["clickUrl"],
                    imageUrl = data["imageUrl"],
                    payload = data["payload"],
                )
            }
        }
    }

    companion object
}
