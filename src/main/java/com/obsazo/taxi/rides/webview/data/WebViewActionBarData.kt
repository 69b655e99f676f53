package com.obsazo.taxi.rides.webview.data

/**
 * The basic configuration of action bar
 */
class WebViewActionBarData {
    var title: String? = null
    /**
     * All fields are nullable, so a value absent from the input stays null.
     */
    var left_button_action: String? = null
    var left_button_title: String? = null
}
