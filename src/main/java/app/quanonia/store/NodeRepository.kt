/*
 * Keeps the current node, its last stream id, a timestamp and a host list, mirroring the node and
 * hosts into preference storage. The constructor blocks to restore the node: a stored node list,
 * if present, yields its master node and is then deleted; otherwise the single stored node is
 * decoded. Setters change memory at once under the object's lock and write to storage in a
 * launched coroutine, so what is on disk can lag the in-memory value. Hosts are kept only on disk
 * and read back through fetchHosts under a mutex, while the timestamp is kept only in memory.
 */
package app.quanonia.store

import okhttp3.HttpUrl
import app.common.empty
import app.common.longOrZero
import app.coroutines.AppScope
import app.coroutines.launchCatching
import app.prefs.PreferenceCleaner
import app.prefs.createPreferenceKey
import com.obsazo.taxi.rides.core.network.data.quanonia.model.NodeData
import com.obsazo.taxi.rides.core.network_api.entity.NodeType
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import timber.log.Timber

class NodeRepository(
    private val json: Json,
    private val applicationScope: AppScope,
    private val dataStoreFacade: PreferenceCleaner
) : NodeStore {

    private val mutex = Mutex()

    private var job: HttpUrl? = null

    /**
     * Starts unset on every construction and after clear, since nothing here stores it.
     */
    private var timestamp: Long? = null
    private var node: NodeData? = null

    companion object {
        private val nodesKey = createPreferenceKey<String>("PREF_QUANONIA_NODES")
        private val nodeKey = createPreferenceKey<String>("PREF_QUANONIA_NODE")
        private val hostsKey = createPreferenceKey<String>("PREF_NODE_HOSTS")
    }

    init {
        node = runBlocking {
            when {
                // A stored node list takes precedence: its master node becomes the current one and the list is removed
                dataStoreFacade.containsKey(nodesKey) -> {
                    // selectMasterNode assigns the field through setNode, so the block returns
                    // that field. setNode also writes the master under the single-node key, so the
                    // next start takes the other branch.
                    selectMasterNode()
                    node
                }
                else -> {
                    val value = dataStoreFacade.getOrDefault(nodeKey, String.empty())
                    // A decode failure is logged and leaves the node null.
                    try {
                        json.decodeFromString(NodeData.serializer(), value)
                    } catch (e: SerializationException) {
                        Timber.d(e)
                        null
                    }
                }
            }
        }
    }

    private suspend fun selectMasterNode() {
        val value = dataStoreFacade.getOrDefault(nodesKey, "[]")

        val nodes = try {
            json.decodeFromString(ListSerializer(NodeData.serializer()), value)
        } catch (e: SerializationException) {
            Timber.d(e)
            emptyList()
        }

        if (nodes.isNotEmpty()) {
            // Only the first MASTER entry is used. A list without one leaves the node null, since
            // the field was still unset when init ran.
            val master: NodeData? = nodes.firstOrNull { it.type == NodeType.MASTER }
            master?.let { setNode(it) }
        }

        // The list key is dropped whatever the decode outcome, so this path runs at most once per
        // stored list.
        dataStoreFacade.removeKey(nodesKey)
    }

    @Synchronized
    override fun clear() {
        job = null
        timestamp = null
        node = null

        // The in-memory reset is immediate. The stored node and hosts are overwritten with an
        // empty string and an empty array rather than removed.
        applicationScope.launchCatching {
            dataStoreFacade.putValue(nodeKey, String.empty())
            dataStoreFacade.putValue(hostsKey, "[]")
        }
    }

    @Synchronized
    override fun getTimestamp(): Long = timestamp.longOrZero()

    @Synchronized
    override fun setTimestamp(time: Long) {
        timestamp = time
    }

    @Synchronized
    override fun setStreamId(streamId: Long) {
        // Without a current node, the stream id is discarded and nothing is written.
        node?.let {
            val node = it.copy(lastStreamId = streamId)
            this.node = node

            // The text is encoded here, under the lock, so the launched write stores this exact
            // node even if a later call replaces the field first.
            val text = json.encodeToString(NodeData.serializer().nullable, node)
            applicationScope.launchCatching {
                dataStoreFacade.putValue(nodeKey, text)
            }
        }
    }

    @Synchronized
    override fun getStreamId(): Long = node?.lastStreamId.longOrZero()

    @Synchronized
    override fun setHosts(hosts: List<String>) {
        val text = json.encodeToString(ListSerializer(String.serializer()), hosts)
        applicationScope.launchCatching {
            dataStoreFacade.putValue(hostsKey, text)
        }
    }

    @Synchronized
    override fun getNode(): NodeData? = node

    @Synchronized
    override fun setNode(node: NodeData) {
        this.node = node
        val text = json.encodeToString(NodeData.serializer().nullable, node)
        applicationScope.launchCatching {
            dataStoreFacade.putValue(nodeKey, text)
        }
    }

    /**
     * A list passed to setHosts may not show up here until its launched write has finished,
     * because those writes do not take this mutex.
     */
    override suspend fun fetchHosts(): List<String> = mutex.withLock {
        val value = dataStoreFacade.getOrDefault(hostsKey, "[]")
        try {
            json.decodeFromString(ListSerializer(String.serializer()), value)
        } catch (e: SerializationException) {
            Timber.d(e)
            emptyList()
        }
    }
}
