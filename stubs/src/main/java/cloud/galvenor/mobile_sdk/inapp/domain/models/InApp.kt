// Stand-in for the Galvenor push and in-app SDK (cloud.galvenor), which no registry serves: only the
// members the app uses.
package cloud.galvenor.mobile_sdk.inapp.domain.models

/** An in-app message: its id and what it shows. */
data class InApp(val id: String, val layers: List<Layer>)

sealed class Layer {
    data class ImageLayer(val action: Action, val imageUrl: String) : Layer() {
        sealed class Action {
            data class RedirectUrlAction(val url: String, val payload: String) : Action()
            data class PushPermissionAction(val payload: String) : Action()
        }
    }
}
