/*
 * Top-level wrapper: the node list and router hosts sit under a required response key.
 */
package com.obsazo.taxi.rides.core.network.data.quanonia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NodesResponse(
    @SerialName("response")
    val response: NodeItemsResponse
)
