package ru.alneria.sdk.positioning.radar.internal

/**
 * Zero, negatives and values above Int.MAX_VALUE become null rather than wrapping.
 */
private fun Long.toPositiveIntOrNull(): Int? {
    return when (this) {
        in 1..Int.MAX_VALUE -> this.toInt()
        else -> null
    }
}
