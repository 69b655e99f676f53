package com.obsazo.taxi.rides.city.passenger.orderdetails

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import ride.details2.RouteLocations

/** Draws a marker for each of the route's points. */
class RouteLocationsCommand(val markers: List<RouteLocations.RouteLocation>) : ViewCommand

/** Fits the camera to the route's points (one point: centred at a fixed zoom). */
class RouteCommand(val markers: List<RouteLocations.RouteLocation>) : ViewCommand
