package app.stream

/**
 * The server stream the app talks to: its base URL, the position (time of the last update) and
 * the id of the last stream action seen. RouteNodeRepository implements it over the node store.
 */
interface StreamController {

    var position: Long

    val streamUrl: String

    fun setStreamId(streamId: Long)

    /**
     * The id of the last stream action seen (sent as "stream_id").
     */
    fun getDuration(): Long

    /**
     * True when [url] points at one of the app's own hosts.
     */
    suspend fun isTrustedHost(url: String): Boolean
}
