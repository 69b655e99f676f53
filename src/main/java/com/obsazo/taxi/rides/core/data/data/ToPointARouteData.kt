package com.obsazo.taxi.rides.core.data.data

import app.driver.model.Waypoint

/**
 * Holds the driver's location together with the route to point A.
 */
class ToPointARouteData(
    /**
     * Where the driver is
     */
    val driverLocation: Location,

    val route: Waypoint,
)
