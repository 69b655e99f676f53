// Stand-in for the Galvenor push and in-app SDK (cloud.galvenor), which no registry serves: only the
// members the app uses.
package cloud.galvenor.mobile_sdk.utils

/** The SDK's own guard: runs a block, logs what it throws, and returns the default then. */
object LoggingExceptionHandler : ExceptionHandler() {
    fun runCatching(block: () -> Unit) = suspendCatching(Unit, block)

    fun <T> runCatching(default: T, block: () -> T): T = suspendCatching(default, block)
}
