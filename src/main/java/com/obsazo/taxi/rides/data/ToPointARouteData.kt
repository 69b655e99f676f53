/*
 * Pairs the driver's current location with the route to point A.
 */
package com.obsazo.taxi.rides.data

import com.obsazo.taxi.rides.core.data.data.Location

class ToPointARouteData(
    val driverLocation: Location,
    val route: WayPointData
)
