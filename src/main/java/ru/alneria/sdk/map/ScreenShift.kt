package ru.alneria.sdk.map

/**
 * Screen offset.
 */
data class ScreenShift(
    /** Offset along X. */
    val dx: Float = 0.0f,
    /** Offset along Y. */
    val dy: Float = 0.0f,
    ) {
    /**
     * ScreenShift() with defaults is a zero offset. The companion is kept for extensions.
     */
    companion object
}
