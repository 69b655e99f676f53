/*
 * Each member pushes one piece of state to the screen and returns nothing, so the caller owns the
 * order of calls; visibility changes are mostly separate show and hide calls rather than boolean
 * setters.
 */
package com.obsazo.taxi.rides.city.passenger.orderdetails

import adapters.PriceAdapter
import adapters.RouteAdapter
import com.obsazo.taxi.rides.core.data.data.Location

/**
 * What the passenger's order-details screen shows: driver, ride, route, prices and the map.
 */
interface ClientOrderDetailsView {
    fun showRouteLocations(mapLocations: List<Location>)
    fun showPriceBlock()
    fun hideBottomPanel()
    fun addLocationMarker(location: Location, drawableRes: Int)
    fun showCallButton()
    fun hideCallButton()
    fun hideDriverBlock()
    fun hidePriceBlock()
    /**
     * avatarUrl is non-null while the name setters accept null, so callers must resolve a missing
     * avatar before calling.
     */
    fun setAvatar(avatarUrl: String)
    fun setName(text: String?)
    fun setDriverName(text: String?)
    fun setCarName(text: String?)
    fun setPassengerText(text: String)
    fun setRoutePrice(text: String?)
    fun setOrderStatus(text: String?)
    fun setDistanceAndDuration(distance: String, duration: String)
    fun setRideDescription(description: String?)
    fun setRideTitle(text: String?)
    fun setOrderTitle(text: String?)
    /**
     * Named for visibility yet given a nullable url, so implementations must accept null.
     */
    fun setReceiptVisible(url: String?)
    fun setRouteAdapter(routeAdapter: RouteAdapter)
    fun setOrderAdapter(orderAdapter: PriceAdapter)
    fun showRouteLabel()
    fun hideRouteLabel()
    fun showOrderStatus()
    fun showDriverBlock()
    fun showRideInfo()
    fun hideOrderStatus()
    fun moveCamera(data: Location, zoom: Float)
}
