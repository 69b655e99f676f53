/*
 * Implements StreamController over two stores: position and stream id are read and written through
 * NodeStore, and the stream URL comes from the stored node or, failing that, from HostStore's
 * fallback hosts.
 */
package app.node.route

import android.net.Uri
import app.quanonia.store.HostStore
import app.quanonia.store.NodeStore
import app.stream.StreamController
import com.obsazo.taxi.rides.core.network.data.quanonia.model.NodeData

class RouteNodeRepository(
    private val nodeRepository: NodeStore,
    private val routerRepository: HostStore
): StreamController {

    private companion object {
        const val HOST_ROUTER_URL_DOMAIN_PATTERN =
            "^https://([a-zA-Z0-9-]+\\.)*HOST(/.*)?$"
    }

    override var position: Long
        get() = nodeRepository.getTimestamp()
        set(value) { nodeRepository.setTimestamp(value) }

    override fun setStreamId(streamId: Long) {
        nodeRepository.setStreamId(streamId)
    }

    override fun getDuration(): Long = nodeRepository.getStreamId()

    override suspend fun isTrustedHost(url: String): Boolean {
        // A null or empty host list returns false before any matching.
        val hosts = nodeRepository.fetchHosts() ?: return false
        if (hosts.isEmpty()) return false
        hosts.forEach { routerHost ->
            val host = Uri.parse(routerHost).host ?: ""
            if (
                HOST_ROUTER_URL_DOMAIN_PATTERN.replace("HOST", Regex.escape(host))
                    .toRegex()
                    .matches(url)
            ) {
                return true
            }
        }

        return false
    }

    override val streamUrl: String get() {
        // first() throws when there is no stored node and the fallback list is empty.
        return nodeRepository.getNode()?.host ?: routerRepository.getFallbackHosts().first()
    }

}
