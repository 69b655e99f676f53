package com.obsazo.taxi.rides.webview.data

/**
 * The Web window dismiss data
 */
class WebViewDismissData {
    val toast: String? = null
    /**
     * This stays false and toast stays null unless a deserializer sets them.
     */
    val isSync_profile = false
}
