/*
 * Groups decoded node records with router hosts read from the signs key.
 */
package com.obsazo.taxi.rides.core.network.data.quanonia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent signs decodes to an empty list, but items must be present.
 */
@Serializable
data class NodeItemsResponse(
    @SerialName("items")
    val nodeInfoList: List<NodeInfoResponse>,
    @SerialName("signs")
    val dynamicRouterHosts: List<String> = emptyList()
)
