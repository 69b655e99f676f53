/*
 * Pairs a route point with a camera value; the data class adds content equality and copy.
 */
package ru.alneria.sdk.routing

data class CameraRouteEntry(
    val point: RoutePoint,
    val value: RouteCamera
) {
    companion object
}
