/*
 * Decodes the JSON keys routers, static_routers and default_hosts into three lists; each list
 * defaults to null when its key is absent.
 */
package com.obsazo.taxi.rides.core.network.data.quanonia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RoutersConfigData(
    @SerialName("routers")
    val routerHosts: List<String>? = null,
    @SerialName("static_routers")
    val staticRouterHosts: List<String>? = null,
    @SerialName("default_hosts")
    val defaultHosts: List<DefaultHostData>? = null
)
