package com.obsazo.taxi.rides.webview.data

import com.google.gson.JsonObject

/**
 * The basic data of Web window
 */
class WebViewData {
    /**
     * These are vals defaulting to null, so only a reflective deserializer can fill them.
     */
    val action: String? = null
    val data: JsonObject? = null
}
