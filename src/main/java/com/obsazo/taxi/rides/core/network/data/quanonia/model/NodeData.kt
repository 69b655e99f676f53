/*
 * Serializable node record. Host and type must be present, while alias defaults to empty and cid
 * and lastStreamId default to zero.
 */
package com.obsazo.taxi.rides.core.network.data.quanonia.model

import com.obsazo.taxi.rides.core.network_api.entity.NodeType
import kotlinx.serialization.Serializable

@Serializable
data class NodeData(
    val host: String,
    val alias: String = "",
    val type: NodeType,
    val cid: Int = 0,
    val lastStreamId: Long = 0
)
