package com.obsazo.taxi.rides.webview

/**
 * How the toolbar above a web page looks: a close cross, a back arrow, the drawer menu button, or
 * no toolbar at all. Passed to MainWebViewUrlFragment as a Serializable argument.
 */
enum class ToolbarType {
    CROSS,
    ARROW_BACK,
    MENU,
    GONE,
}
