/*
 * Value object with read-only fields that pairs a route point and a length with a float value.
 */
package ru.alneria.sdk.routing

data class FloatRouteLongEntry(
    val point: RoutePoint,
    val length: RouteDistance,
    val value: Float,
) {
    companion object {}
}
