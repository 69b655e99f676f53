package network.config

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * staticRouters may be absent and become null; routers and defaultHosts are required.
 */
data class NetworkConfig(
    @JsonFieldName("routers") val routers: List<String>,
    @JsonFieldName("static_routers") val staticRouters: List<String>?,
    @JsonFieldName("default_hosts") val defaultHosts: List<DefaultHost>,
)
