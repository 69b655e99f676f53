/*
 * Retries a request across nodes chosen by NodeSelector, making the tagged retry count plus one
 * attempts. Each attempt resolves the current node, rewrites the host and job id, may apply
 * per-request timeouts, and sorts the outcome into a completed response, a node error or another
 * error. Node errors are reported back to NodeSelector. Between attempts the thread sleeps for a
 * delay from RetryDelays. When the attempts run out, a NetworkException built from the
 * CheckConnectionOnError tag is thrown.
 */
package app.network.interceptor

import android.content.Context
import app.common.intOrZero
import app.net.retry.RetryDelays
import app.network.model.ActionRequestOptions
import app.network.model.CacheResponseAtServer
import app.network.model.CheckConnectionOnError
import app.network.model.TimeoutOptions
import app.request.withJobId
import app.request.withVerticalHost
import app.result.StringRes
import app.ride.ui.UuidProvider
import app.routing.NodeSelector
import com.obsazo.taxi.rides.core.network.network.quanonia.error.NodeException
import com.obsazo.taxi.rides.core.network_api.entity.SimpleInfoDialogData
import com.obsazo.taxi.rides.core.network_api.network.NetworkException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import net.calnovan.NetworkStateChecker
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

internal class RetryInterceptor(
    private val context: Context,
    private val nodeManager: NodeSelector
) : Interceptor {

    /**
     * executeWithRetries returns either a Completed response or, once attempts are exhausted, an
     * OtherErrors holding a NetworkException; error results are rethrown to the OkHttp caller.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        return when (val result = executeWithRetries(chain)) {
            is RetryResult.Completed -> result.response
            is RetryResult.NodeError -> throw result.nodeError
            is RetryResult.OtherErrors -> throw result.error
        }
    }

    /**
     * Only a Completed result stops the loop; node errors are logged and passed to nodeManager
     * with the request, and other errors are logged and retried too.
     */
    private fun isTerminalResult(
        result: RetryResult,
        request: Request,
        attempt: Int,
        retryRange: IntRange
    ): Boolean =
        when (result) {
            is RetryResult.Completed -> true
            is RetryResult.NodeError -> {
                Timber.d(result.nodeError)
                nodeManager.onNodeFailure(result.nodeError, request)
                false
            }
            is RetryResult.OtherErrors -> {
                Timber.d(result.error)
                false
            }
        }

    private fun executeWithRetries(chain: Interceptor.Chain): RetryResult {
        val originalRequest = chain.request()
        val actionOptions = originalRequest.tag(ActionRequestOptions::class.java)
        // For example, getRetries() of 2 gives 3 attempts, numbered 0, 1 and 2.
        val maxRetries = (actionOptions?.getRetries().intOrZero()) + 1
        val cacheResponseAtServer = originalRequest.tag(CacheResponseAtServer::class.java)
        val timeoutOptions = originalRequest.tag(TimeoutOptions::class.java)
        // One jobId is made per intercept call and passed to every attempt of that call.
        val jobId = UuidProvider.randomId()

        val retryRange = 0 until maxRetries

        for (attempt in retryRange) {
            // A null node skips sending for this attempt, but the attempt still counts and is
            // still followed by a delay.
            val verticalHost = nodeManager.resolveCurrentNode()

            if (verticalHost != null) {
                val preparedRequest = originalRequest.withVerticalHost(verticalHost)
                    .withJobId(cacheResponseAtServer != null && cacheResponseAtServer.isEnabled, jobId)

                val preparedChains = if (timeoutOptions != null) {
                    chain
                        .withConnectTimeout(timeoutOptions.getSeconds(), TimeUnit.SECONDS)
                        .withReadTimeout(timeoutOptions.getSeconds(), TimeUnit.SECONDS)
                        .withWriteTimeout(timeoutOptions.getSeconds(), TimeUnit.SECONDS)
                } else {
                    chain
                }

                val result = executeOnce(preparedChains, preparedRequest, attempt, retryRange)
                if (isTerminalResult(result, preparedRequest, attempt, retryRange)) return result
            }

            // No sleep follows the final attempt: with 3 attempts the calling thread sleeps only
            // after attempts 0 and 1.
            if (attempt < retryRange.last) {
                Thread.sleep(RetryDelays.INSTANCE.delayMillis(attempt))
            }
        }

        val buildErr = buildNetworkException(originalRequest)
        return RetryResult.OtherErrors(buildErr)
    }

    private fun executeOnce(
        chain: Interceptor.Chain,
        request: Request,
        attempt: Int,
        retryRange: IntRange
    ): RetryResult {
        // Only IOExceptions are caught; any other exception from proceed leaves the retry loop at
        // once.
        try {
            val response = chain.proceed(request)
            // Responses with 410, 502, 503 or 504 are closed here, since they are never handed on,
            // and count as node failures.
            if (retryStatusCodes.contains(response.code)) {
                val nodeException = NodeException(response.code)
                response.close()
                return RetryResult.NodeError(nodeException)
            }
            return RetryResult.Completed(response)
        } catch (e: IOException) {
            Timber.d(e)
            return when (e) {
                is UnknownHostException -> RetryResult.NodeError(e)
                is SocketTimeoutException -> {
                    val tag = request.tag(TimeoutOptions::class.java)
                    // A timeout on the last attempt of a request without TimeoutOptions becomes a
                    // NetworkException; every other timeout counts as a node error.
                    if (tag == null && attempt == retryRange.last) {
                        val networkException = buildNetworkException(request)
                        RetryResult.OtherErrors(networkException)
                    } else {
                        RetryResult.NodeError(e)
                    }
                }

                else -> RetryResult.OtherErrors(e)
            }
        }
    }

    private fun buildNetworkException(request: Request): NetworkException {
        // Only a CheckConnectionOnError tag with value true yields a user-facing message, saying
        // the server is unavailable when the device is online and there is no internet otherwise.
        val value = request.tag(CheckConnectionOnError::class.java)?.value == true
        return if (value) {
            NetworkException.NeedShowMessage(
                SimpleInfoDialogData(
                    context.getString(
                        if (NetworkStateChecker.isOnline(
                                context
                            )
                        ) {
                            StringRes.serverUnavailable
                        } else {
                            StringRes.noInternet
                        }
                    )
                )
            )
        } else {
            NetworkException.Nothing
        }
    }

    private sealed class RetryResult {
        data class Completed(val response: Response) : RetryResult()
        data class NodeError(val nodeError: Exception) : RetryResult()
        data class OtherErrors(val error: Exception) : RetryResult()
    }

    private companion object {
        private val retryStatusCodes = intArrayOf(410, 502, 503, 504)
    }
}
