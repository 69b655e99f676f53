package com.obsazo.taxi.rides.ui.driver.main.city.orders

import com.obsazo.taxi.rides.core.data.data.Location

/**
 * Marker state for one order; id is the diff key and action the change.
 */
data class OrderMapViewState(val id:String, val fromLocation: Location, val avatarUrl:String, val price:String, val distance:String, val angle: Float, val action: OrderChangeType)
