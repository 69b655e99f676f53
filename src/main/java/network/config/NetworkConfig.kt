/*
 * Network config parsed with Gson; only staticRouters may be null, the other two lists are
 * expected present.
 */
package network.config

import com.google.gson.annotations.SerializedName

data class NetworkConfig(
    @SerializedName("routers") val routers: List<String>,
    @SerializedName("static_routers") val staticRouters: List<String>?,
    @SerializedName("default_hosts") val defaultHosts: List<DefaultHost>,
)
