package app.node.router

import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.network.data.quanonia.model.NodeData
import com.obsazo.taxi.rides.core.network.data.quanonia.model.NodeItemsResponse
import com.obsazo.taxi.rides.core.network.data.quanonia.model.NodesResponse
import kotlinx.serialization.json.Json
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/**
 * Router on a host that serves the node list as a page: the host's URL is fetched as it is and its
 * body read as a NodesResponse. On a 410 the host itself is the one default node host.
 */
open class NodesPageParser(
    client: Call.Factory,
    deviceId: String,
    user: UserProfileStore,
    host: String,
    json: Json,
    startDelay: Long
) : BaseNodeRouter(client, deviceId, user, host, json, startDelay) {

    override val defaultHosts: List<String>
        get() = listOf(host)

    override fun buildRequest(requestReason: NodeErrorReason, data: NodeData?): Request =
        Request.Builder().url(host.toHttpUrl()).build()

    override fun parseNodes(response: String): NodeItemsResponse =
        json.decodeFromString(NodesResponse.serializer(), response).response
}
