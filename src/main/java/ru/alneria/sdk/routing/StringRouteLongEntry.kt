/*
 * Value type; data-class equality compares point, length and the String value.
 */
package ru.alneria.sdk.routing

/**
 * Attribute entry.
 */
data class StringRouteLongEntry(
    val point: RoutePoint,
    val length: RouteDistance,
    val value: String,
) {
    companion object {}
}
