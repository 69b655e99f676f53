/*
 * Exception holding either msg or jsonObj, with the other left null. super() gets no message, so
 * Exception.message is null.
 */
package com.obsazo.taxi.rides.core.data.data

import org.json.JSONObject

class ServerError: Exception {
    var msg: String? = null
    @JvmField
    var jsonObj: JSONObject? = null
    constructor(msg: String?) : super() {
        this.msg = msg
    }
    constructor(jsonObj: JSONObject?) : super() {
        this.jsonObj = jsonObj
    }
}
