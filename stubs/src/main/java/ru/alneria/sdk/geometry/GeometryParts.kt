// Stand-in for the map SDK's native engine (a renderer, not rebuilt here): reading a point from geometry data.
package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.GeoPoint

/** The flat point of a position with elevation. */
fun getPoint(position: GeoPointWithElevation?): GeoPoint? = position?.let { GeoPoint(it.latitude, it.longitude) }
