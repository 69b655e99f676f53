// Stand-in for the Galvenor push and in-app SDK (cloud.galvenor), which no registry serves: only the
// members the app uses.
package cloud.galvenor.mobile_sdk.inapp.domain.models

/** Called when the user taps an in-app message. */
fun interface OnInAppClick {
    fun onInAppClick(id: String, redirectUrl: String, payload: String)
}

/** Called when an in-app message is shown. */
fun interface OnInAppShown {
    fun onInAppShown(id: String)
}

/** Called when an in-app message is dismissed. */
fun interface OnInAppDismiss {
    fun onInAppDismissed(id: String)
}
