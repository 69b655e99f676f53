package ru.alneria.sdk.positioning.radar

/** The answer of an HTTP request: its status code and body. */
public data class RadarApiHttpResponse(val code: Int, val body: String)

/** Sends the requests of the radar geolocation client; the app supplies it. */
public interface RadarApiHttpClient {
    public fun post(url: String, body: String, headers: Map<String, String>): RadarApiHttpResponse
}

/** Whether locations are also asked from the radar geolocation API (cell towers and Wi-Fi). */
public sealed class RadarApiSettings {
    /** Radar is not used. */
    public object OFF : RadarApiSettings()

    /**
     * Radar is used: polled every [idlePollTimeoutMs] while the primary source is chosen, every
     * [activePollTimeoutMs] while radar is. A primary fix within [minimalAcceptableGpsAccuracyM]
     * metres wins; -1 always prefers radar.
     */
    public data class ON(
        val apiKey: String,
        val baseUrl: String,
        val httpClient: RadarApiHttpClient,
        val appId: String? = null,
        val idlePollTimeoutMs: Long = 60_000L,
        val activePollTimeoutMs: Long = 10_000L,
        val minimalAcceptableGpsAccuracyM: Int = 50,
    ) : RadarApiSettings()
}
