/*
 * Groups the in-app click, shown and dismiss callbacks and lets callers derive a new set that
 * replaces only some of them.
 */
package inapp.callbacks

import cloud.galvenor.mobile_sdk.inapp.domain.models.OnInAppClick
import cloud.galvenor.mobile_sdk.inapp.domain.models.OnInAppDismiss
import cloud.galvenor.mobile_sdk.inapp.domain.models.OnInAppShown

interface InAppCallbacks {
    val click: OnInAppClick
    val shown: OnInAppShown
    val dismiss: OnInAppDismiss

    /**
     * Each default is read from this instance, so any omitted argument keeps the current callback.
     */
    fun copy(
        onInAppClick: OnInAppClick = this.click,
        onInAppShown: OnInAppShown = this.shown,
        onInAppDismiss: OnInAppDismiss = this.dismiss
    ): InAppCallbacks {
        // Returns a new anonymous implementation and leaves the receiver unchanged.
        return object : InAppCallbacks {
            override val click: OnInAppClick = onInAppClick
            override val shown: OnInAppShown = onInAppShown
            override val dismiss: OnInAppDismiss = onInAppDismiss
        }
    }
}
