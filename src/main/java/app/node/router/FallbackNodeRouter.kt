/*
 * Node router that never fetches nodes. Its host is the first default host, so an empty
 * defaultHosts list makes construction throw NoSuchElementException. Both buildRequest and
 * parseNodes throw a RouterException built from a synthetic HTTP 410 response, so
 * BaseNodeRouter.fetchNodes fails at buildRequest before any call is made. checkNode is inherited
 * unchanged and still sends real status requests.
 */
package app.node.router

import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.network.data.quanonia.model.NodeData
import com.obsazo.taxi.rides.core.network.data.quanonia.model.NodeItemsResponse
import com.obsazo.taxi.rides.core.network.network.quanonia.error.RouterException
import app.common.empty
import kotlinx.serialization.json.Json
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

import java.net.HttpURLConnection

/**
 * Роутер только на хостах по умолчанию: запрос и разбор нод всегда завершаются RouterException
 */
class FallbackNodeRouter(
    client: Call.Factory,
    deviceId: String,
    user: UserProfileStore,
    json: Json,
    startDelay: Long,
    override val defaultHosts: List<String>
) : BaseNodeRouter(client, deviceId, user, defaultHosts.first(), json, startDelay) {

    /**
     * Built on first use; both lazy values only feed the exceptions and are never sent over the
     * network.
     */
    private val stubRequest by lazy {
        Request.Builder()
            .url(host.toHttpUrl())
            .build()
    }

    /**
     * 410 Gone with a fixed message; the request, protocol, code and message are all set because
     * OkHttp's Response.Builder.build requires each of them.
     */
    private val stubResponse by lazy {
        Response.Builder()
            .request(stubRequest)
            .protocol(Protocol.HTTP_1_1)
            .message("ok")
            .code(HttpURLConnection.HTTP_GONE)
            .build()
    }

    @Throws(RouterException::class)
    override fun buildRequest(reason: NodeErrorReason, data: NodeData?): Request {
        throw RouterException(stubResponse, String.empty())
    }

    @Throws(RouterException::class)
    override fun parseNodes(responseBody: String): NodeItemsResponse {
        throw RouterException(stubResponse, String.empty())
    }
}
