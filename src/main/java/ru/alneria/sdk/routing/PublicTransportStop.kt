/*
 * Holds a public transport stop's name and its geographic coordinates.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.coordinates.GeoPoint

data class PublicTransportStop(
    val name: String,
    val coordinates: GeoPoint
) {
    companion object
}
