package app.node.router

import com.obsazo.taxi.rides.core.network.network.quanonia.error.NodeException
import okhttp3.Request

/**
 * Why a new node is asked for, sent to the router with the node request: [type] is the reason
 * ("first_attempt", "change_city", or "node_error" after a failed request), and the error fields
 * describe that failure.
 */
class NodeErrorReason(
    reason: String,
    val errorText: String? = null,
    val errorCode: Int? = null,
    val errorApiMethod: String? = null
) {

    val type: String = reason

    companion object {

        /**
         * The reason for a request to the current node that failed with [exception]: its message,
         * the node's status code when it answered with one, and the path of the failed request.
         */
        fun fromException(exception: Exception, request: Request): NodeErrorReason =
            NodeErrorReason(
                reason = "node_error",
                errorText = exception.message ?: exception.javaClass.simpleName,
                errorCode = (exception as? NodeException)?.code,
                errorApiMethod = request.url.encodedPath
            )
    }
}
