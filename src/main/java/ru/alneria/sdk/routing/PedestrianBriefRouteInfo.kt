/*
 * Gives a brief pedestrian route summary made of a distance and a landmark string.
 */
package ru.alneria.sdk.routing

data class PedestrianBriefRouteInfo internal constructor(val length: RouteDistance, val landmark: String) {
    companion object {
    }
}
