// Stand-in for the Galvenor push and in-app SDK (cloud.galvenor), which no registry serves: only the
// members the app uses.
package cloud.galvenor.mobile_sdk.pushes

/** A push provider the SDK can be set up with. */
interface GalvenorPushService {
    val tag: String
}
