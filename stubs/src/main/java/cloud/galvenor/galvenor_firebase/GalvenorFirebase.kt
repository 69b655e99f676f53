// Stand-in for the Galvenor push and in-app SDK (cloud.galvenor), which no registry serves: only the
// members the app uses.
package cloud.galvenor.galvenor_firebase

import cloud.galvenor.mobile_sdk.pushes.GalvenorPushService

/** Firebase Cloud Messaging as the SDK's push provider. */
object GalvenorFirebase : GalvenorPushService {
    override val tag: String = "FCM"
}
