/*
 * Immutable record pairing a route point and length with a boolean value.
 */
package ru.alneria.sdk.routing

data class BoolRouteLongEntry(
        val point: RoutePoint,

        val length: RouteDistance,

        val value: Boolean) {
    companion object;

}
