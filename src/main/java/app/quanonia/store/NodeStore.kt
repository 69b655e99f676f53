/*
 * Contract for keeping the current node, its stream id, a timestamp and a host list; only
 * fetchHosts suspends.
 */
package app.quanonia.store

import com.obsazo.taxi.rides.core.network.data.quanonia.model.NodeData

interface NodeStore {
    fun clear()

    fun getTimestamp(): Long

    fun setTimestamp(time: Long)

    fun setStreamId(streamId: Long)

    fun getStreamId(): Long

    fun setHosts(hosts: List<String>)
    
    fun getNode(): NodeData?

    fun setNode(node: NodeData)

    suspend fun fetchHosts(): List<String>
}
