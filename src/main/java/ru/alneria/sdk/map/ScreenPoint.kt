package ru.alneria.sdk.map

/**
 * Point on screen.
 */
data class ScreenPoint(
    /** Point X coordinate. */
    val x: Float = 0.0f,
    /** Point Y coordinate. */
    val y: Float = 0.0f,
    ) {
    /**
     * ScreenPoint() with defaults is (0, 0). The companion is kept for extensions.
     */
    companion object
}
