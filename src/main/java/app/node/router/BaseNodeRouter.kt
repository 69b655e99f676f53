/*
 * Shared base for node routers: subclasses decide how the node-list request is built and how its
 * body is parsed, and this class runs the HTTP call, checks single nodes and turns node info into
 * NodeData. fetchNodes builds the request, executes it synchronously through the Firebase
 * Performance OkHttp wrapper and passes a successful body to parseNodes; a reply outside the
 * success range becomes a RouterException. checkNode queries a node's api/status endpoint.
 * filterNodes narrows the info to one node type and throws a distinct exception at each step that
 * leaves nothing.
 */
package app.node.router

import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.network.data.quanonia.model.NodeData
import com.obsazo.taxi.rides.core.network.data.quanonia.model.NodeInfoResponse
import com.obsazo.taxi.rides.core.network.data.quanonia.model.NodeItemsResponse
import com.obsazo.taxi.rides.core.network.network.quanonia.error.BlankNodeInfoEndpointException
import com.obsazo.taxi.rides.core.network.network.quanonia.error.DecryptionException
import com.obsazo.taxi.rides.core.network.network.quanonia.error.EmptyNodeListException
import com.obsazo.taxi.rides.core.network.network.quanonia.error.NodeNoEndpointsException
import com.obsazo.taxi.rides.core.network.network.quanonia.error.RouterException
import com.obsazo.taxi.rides.core.network_api.entity.NodeType
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.serialization.json.Json
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

import java.io.IOException

/**
 * deviceId, user, host and json are public so that subclasses can use them in buildRequest and
 * parseNodes; here, startDelay is only kept and shown in toString.
 */
abstract class BaseNodeRouter(
    private val client: Call.Factory,
    val deviceId: String,
    val user: UserProfileStore,
    val host: String,
    val json: Json,
    val startDelay: Long
) {

    /**
     * FallbackNodeRouter uses the first entry of this list as its host.
     */
    abstract val defaultHosts: List<String>

    /**
     * Создание запроса на получение нод
     */
    @Throws(RouterException::class)
    abstract fun buildRequest(requestReason: NodeErrorReason, data: NodeData?): Request

    /**
     * Парсинг ответа сервера с нодами
     */
    @Throws(DecryptionException::class, RouterException::class)
    abstract fun parseNodes(response: String): NodeItemsResponse

    /**
     * Создание запроса на проверку конкретной ноды
     */
    private fun buildCheckRequest(data: NodeData): Request {
        // A GET request, the builder's default, to <node host>/api/status; toHttpUrl throws
        // IllegalArgumentException if the host is not a valid HTTP URL.
        return Request.Builder()
            .url(
                data.host.toHttpUrl()
                    .newBuilder()
                    .addPathSegment("api")
                    .addPathSegment("status")
                    .build()
            )
            .build()
    }

    @Throws(DecryptionException::class, RouterException::class, IOException::class)
    fun fetchNodes(requestReason: NodeErrorReason, data: NodeData?): NodeItemsResponse {
        val request = buildRequest(requestReason, data)
        // Executes synchronously on the calling thread; network failures propagate as IOException.
        val httpResponse = FirebasePerfOkHttpClient.execute(client.newCall(request))
        if (httpResponse.isSuccessful) {
            // use reads the body fully and then closes it; a null body is turned into an
            // IllegalStateException that names the request.
            val response = httpResponse.body?.use { it.string() }
                ?: throw IllegalStateException("Nullable response body for request ${httpResponse.request}")
            return parseNodes(response)
        } else {
            // Any status outside the success range ends here, and the exception carries the whole
            // response along with the request URL in its message.
            throw RouterException(httpResponse, "Failed to get nodes from ${request.url}")
        }
    }

    @Throws(RouterException::class, IOException::class)
    fun checkNode(node: NodeData): Boolean {
        val httpResponse = FirebasePerfOkHttpClient.execute(client.newCall(buildCheckRequest(node)))
        if (httpResponse.isSuccessful) {
            // Only the x-force header matters, so the body is closed unread to release the
            // connection.
            val onlineNodeId = httpResponse.header("x-force")
            httpResponse.body?.close()
            // The comparison ignores case. A missing header gives null, and String?.equals returns
            // false for null against a non-null value, so a node without the header counts as not
            // matching.
            return onlineNodeId.equals(NODE_WITH_YOU, true)
        } else {
            throw RouterException(httpResponse, "Failed to check node $node")
        }
    }

    /**
     * Возвращает информацию о нодах
     */
    fun filterNodes(
        nodeInfoList: List<NodeInfoResponse>,
        nodeType: NodeType
    ): List<NodeData> {
        // Step one keeps only the entries whose type string matches; if none are left,
        // EmptyNodeListException is thrown for that type.
        val filteredNodes = nodeInfoList.filter { it.nodeType == nodeType.value }
        if (filteredNodes.isEmpty()) {
            throw EmptyNodeListException(nodeType)
        }
        // Step two drops nodes that list no endpoints at all; if none are left,
        // NodeNoEndpointsException is thrown.
        val nodesWithEndpoint = filteredNodes.filter { it.endpoints.isNotEmpty() }
        if (nodesWithEndpoint.isEmpty()) {
            throw NodeNoEndpointsException()
        }

        val nodeData = nodesWithEndpoint.map {
            // Each non-blank endpoint becomes its own NodeData with its node's alias, and cid is
            // the current city id or 0. For example, node A with endpoints e1 and "" plus node B
            // with e2 and e3 yields three entries.
            it.endpoints.filterNot { endpoint -> endpoint.isBlank() }.map { endpoint ->
                NodeData(
                    host = endpoint,
                    alias = it.alias,
                    type = nodeType,
                    cid = user.getCity()?.id ?: 0
                )
            }
        }.flatten()

        // Reached when every remaining endpoint was blank.
        if (nodeData.isEmpty()) {
            throw BlankNodeInfoEndpointException()
        }

        return nodeData
    }

    override fun toString(): String {
        return "BaseNodeRouter(host=$host, startDelay=$startDelay)"
    }

    companion object {
        private const val NODE_WITH_YOU = "with-you"
    }
}
