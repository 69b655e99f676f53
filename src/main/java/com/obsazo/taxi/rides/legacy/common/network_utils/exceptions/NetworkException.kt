/*
 * Wraps a request failure with the name of the API method that failed, and sorts the cause into
 * error kinds. The cause can be a NodeException, a SocketTimeoutException or an
 * UnknownHostException. Callers either convert it to a NetworkError or read the flags below.
 */
package com.obsazo.taxi.rides.legacy.common.network_utils.exceptions

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import ru.NetworkError
import ud.ErrorMeta

internal class NetworkException(
    private val th: Throwable,
    private val apiMethod: String,
) : Exception("${th.message}. RequestName: $apiMethod", th) {
    fun toNetworkError(): NetworkError {
        // A gone node, a timeout and an unknown host all give NODE_GONE. Everything else gives
        // NODE_ERROR, including node codes such as 503.
        val errorType = when {
            nodeException?.isGone == true -> NetworkError.ErrorType.NODE_GONE
            th is SocketTimeoutException -> NetworkError.ErrorType.NODE_GONE
            th is UnknownHostException -> NetworkError.ErrorType.NODE_GONE
            else -> NetworkError.ErrorType.NODE_ERROR
        }
        // The code is null when the cause is not a NodeException.
        return NetworkError(errorType, th.message, nodeException?.code, apiMethod)
    }

    fun hasErrorMeta(): Boolean = isRequestLimited && errorMeta != null

    private val nodeException: NodeException?
        get() = th as? NodeException

    val errorMeta: ErrorMeta? get() = nodeException?.errorMetaBody

    val isRequestLimited: Boolean
        get() = nodeException?.code == 427

    /**
     * For example, codes 502 and 410 count here, but 500 does not.
     */
    val isNetworkUnavailable: Boolean
        get() = nodeException?.isRetryable == true || th is UnknownHostException

    val isConnectionProblem: Boolean
        get() = isNetworkUnavailable || isTimeout

    val isTimeout: Boolean
        get() = th is SocketTimeoutException

    companion object
}
