package network.config

import json.JsonFieldName

/**
 * host is required, while countryIso and nodeType may be absent and become null.
 */
data class DefaultHost(
    @JsonFieldName("host") val host: String,
    @JsonFieldName("country_iso") val countryIso: String?,
    @JsonFieldName("node_type") val nodeType: String?
)
