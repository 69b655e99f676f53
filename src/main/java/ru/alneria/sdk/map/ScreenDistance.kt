package ru.alneria.sdk.map

/**
 * Distance in screen coordinates.
 */
data class ScreenDistance(
    /** Distance value. */
    val value: Float = 0.0f,
    ) {
    /**
     * This is kept empty so extensions can be declared on ScreenDistance.Companion.
     */
    companion object
}
