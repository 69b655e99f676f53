// Stand-in for the Galvenor push and in-app SDK (cloud.galvenor), which no registry serves: only the
// members the app uses.
package cloud.galvenor.mobile_sdk.pushes

/** A push as the SDK hands it to the app. */
data class GalvenorRemoteMessage(
    val uniqueKey: String,
    val title: String,
    val message: String,
    val pushActions: List<PushAction> = emptyList(),
    val clickUrl: String? = null,
    val imageUrl: String? = null,
    val payload: String? = null,
)

data class PushAction(val uniqueKey: String, val text: String, val url: String?)
