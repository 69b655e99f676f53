package ru.alneria.sdk.navigation

/**
 * Both bounds default to zero, so a default instance is a zero-width range.
 */
data class SpeedRange(
    /**
     * Minimal speed
     */
    val minSpeed: Double = .0,

    /**
     * Maximal speed
     */
    val maxSpeed: Double = .0
) {
    companion object
}
