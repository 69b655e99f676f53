package network.config

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * host is required, while countryIso and nodeType may be absent and become null.
 */
data class DefaultHost(
    @JsonFieldName("host") val host: String,
    @JsonFieldName("country_iso") val countryIso: String?,
    @JsonFieldName("node_type") val nodeType: String?
)
