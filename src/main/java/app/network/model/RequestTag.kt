package app.network.model

/**
 * Request tag naming the request, for the interceptors that look it up by type.
 */
data class RequestTag(val name: String)
