/*
 * Node router that adds nothing of its own; all request building and parsing come from
 * NodesPageParser.
 */
package app.node.router

import com.obsazo.taxi.rides.core.data.UserProfileStore
import kotlinx.serialization.json.Json
import okhttp3.Call

class DefaultNodeRouter(
    client: Call.Factory,
    deviceId: String,
    user: UserProfileStore,
    host: String,
    json: Json,
    startDelay: Long
) : NodesPageParser(client, deviceId, user, host, json, startDelay)
