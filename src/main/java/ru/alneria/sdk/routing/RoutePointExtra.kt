/*
 * Adds arithmetic and ordering to route points by working on their distance in millimeters.
 */
package ru.alneria.sdk.routing

/**
 * For example, a point at 5000 mm minus 2000 mm gives a point at 3000 mm.
 */
public operator fun RoutePoint.minus(distance: RouteDistance): RoutePoint {
  return RoutePoint(RouteDistance(this.distance.millimeters - distance.millimeters))
}

public operator fun RoutePoint.minus(other: RoutePoint): RouteDistance {
  return RouteDistance(this.distance.millimeters - other.distance.millimeters)
}

/**
 * Ordering is taken entirely from the distance, which lets points be compared with < and >.
 */
public operator fun RoutePoint.compareTo(other: RoutePoint): Int {
  return this.distance.compareTo(other.distance)
}

public operator fun RoutePoint.plus(distance: RouteDistance): RoutePoint {
  return RoutePoint(RouteDistance(this.distance.millimeters + distance.millimeters))
}
