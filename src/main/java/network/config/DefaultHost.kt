/*
 * One default host entry from the network config JSON; country and node type may be absent.
 */
package network.config

import com.google.gson.annotations.SerializedName

data class DefaultHost(
    @SerializedName("host") val host: String,
    @SerializedName("country_iso") val countryIso: String?,
    @SerializedName("node_type") val nodeType: String?
)
