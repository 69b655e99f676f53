/*
 * Pairs a route point with the double value recorded there.
 */
package ru.alneria.sdk.routing

data class DoubleRouteEntry(
    val point: RoutePoint,
    val value: Double
) {
    companion object
}
