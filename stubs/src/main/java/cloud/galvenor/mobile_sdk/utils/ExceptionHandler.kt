// Stand-in for the Galvenor push and in-app SDK (cloud.galvenor), which no registry serves: only the
// members the app uses.
package cloud.galvenor.mobile_sdk.utils

/** Runs SDK work so that a failure is logged and turned into a default value instead of thrown. */
open class ExceptionHandler {
    fun <T> suspendCatching(default: T, block: () -> T): T = try {
        block()
    } catch (e: Throwable) {
        timber.log.Timber.e(e)
        default
    }
}
