/*
 * Helpers that build a GeoPointWithElevation from degrees or from a GeoPoint and strip it back to
 * a GeoPoint. Distance, move and bearing all go through CoordinatesGlobal on that elevation-free
 * point.
 */
package ru.alneria.sdk.geometry

import ru.alneria.sdk.Meter
import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.CoordinatesGlobal
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.Latitude
import ru.alneria.sdk.coordinates.Longitude
import ru.alneria.sdk.coordinates.withElevation

/**
 * @property latitude В градусах.
 * @property longitude В градусах.
 */
public fun GeoPointWithElevation(
    latitude: Double,
    longitude: Double,
    elevation: Elevation = Elevation(),
): GeoPointWithElevation = GeoPointWithElevation(
    latitude = Latitude(latitude),
    longitude = Longitude(longitude),
    elevation = elevation,
)

/**
 * Takes latitude and longitude from the point; elevation defaults to Elevation(), whose value is
 * 0f.
 */
public fun GeoPointWithElevation(point: GeoPoint, elevation: Elevation = Elevation()): GeoPointWithElevation = GeoPointWithElevation(
    latitude = point.latitude,
    longitude = point.longitude,
    elevation = elevation,
)

/**
 * Точка без учета высоты.
 */
public val GeoPointWithElevation.point: GeoPoint
    get() = GeoPoint(
        latitude = latitude,
        longitude = longitude,
    )

/**
 * Elevation plays no part here; the distance between the two plain points is converted to Float
 * and wrapped in Meter.
 */
public fun GeoPointWithElevation.distance(point: GeoPoint): Meter = Meter(CoordinatesGlobal.calculateDistance(point1 = this.point, point2 = point).toFloat())

public fun GeoPointWithElevation.move(bearing: Bearing, meter: Meter): GeoPointWithElevation {
    // The move is computed on the plain point only.
    val geoPoint = CoordinatesGlobal.move(point, bearing, meter.value)

    // The original elevation is reattached unchanged, so moving a point at 120 m yields a new
    // point still at 120 m.
    return geoPoint.withElevation(elevation)
}

/**
 * Угол [bearing], в градусах, на который необходимо сместиться из данной точки, чтобы приблизиться
 * к заданной точке [point].
 */
public fun GeoPointWithElevation.bearing(point: GeoPoint): Bearing = CoordinatesGlobal.calculateBearing(this.point, point)
