package ru.alneria.sdk.routing

import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint

/**
 * A single point of a [RouteSegment] including bearing.
 */
data class SegmentGeoPoint(val point: GeoPoint, val bearing: Bearing) {
    /**
     * An empty companion lets companion extension functions be declared on this type.
     */
    companion object {}
}
