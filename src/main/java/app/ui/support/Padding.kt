package app.ui.support

/**
 * Space in pixels kept free on each side of the map when the camera fits points.
 */
data class Padding(val left: Int, val top: Int, val right: Int, val bottom: Int)
