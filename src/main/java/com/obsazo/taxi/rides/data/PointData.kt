/*
 * Holds a coordinate pair, longitude first and latitude second.
 */
package com.obsazo.taxi.rides.data

data class PointData(val lng: Double, val lat: Double)
