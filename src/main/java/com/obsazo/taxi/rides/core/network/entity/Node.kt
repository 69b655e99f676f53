/*
 * Describes a network node by host, alias, kind and cid; lastStreamId and lastRequestTime are
 * mutable vars, so data-class equality and hashing change when they are updated.
 */
package com.obsazo.taxi.rides.core.network.entity

import com.obsazo.taxi.rides.core.network_api.entity.NodeType as NodeKind

public data class Node(
    public val host: String,
    public val alias: String = "",
    public val type: NodeKind = NodeKind.MASTER,
    public val cid: Int = 0,
    public var lastStreamId: Long = 0,
    public var lastRequestTime: Long = 0
) {

    /**
     * Matches the alias ignoring case; a null argument yields false.
     */
    public fun compareAlias(alias: String?): Boolean = this.alias.equals(alias, ignoreCase = true)

    public companion object {

        const val DEFAULT_ALIAS: String = "terra"
        const val CARGO_DEFAULT_ALIAS: String = "cargo"

    }
}
