/*
 * Represents a server failure built either from a plain message or from a JSON object, but never
 * both.
 */
package com.obsazo.taxi.rides.core.network_api.data

import org.json.JSONObject

class ServerError : Exception {
    private var errorMessage: String? = null
    var json: JSONObject? = null

    constructor(message: String) : super(message) {
        this.errorMessage = message
    }

    /**
     * Calls the no-argument super constructor, so the exception message stays null and only json
     * is set.
     */
    constructor(jsonObj: JSONObject) {
        this.json = jsonObj
    }
}
