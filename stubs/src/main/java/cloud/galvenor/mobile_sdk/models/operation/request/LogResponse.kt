// Stand-in for the Galvenor push and in-app SDK (cloud.galvenor), which no registry serves: only the
// members the app uses.
package cloud.galvenor.mobile_sdk.models.operation.request

/** The monitoring logs sent in answer to a log request. */
data class LogResponse(val status: String, val requestId: String, val content: MutableList<String>)
