package app.network.model

import com.obsazo.taxi.rides.core.network_api.entity.AccessMode

/**
 * Takes the server "actions" stream that comes with responses (a JSON array as text); the
 * application implements it and routes the actions.
 */
interface ServerStreamHandler {

    fun handleServerStream(jsonArrayString: String, level: AccessMode)
}
