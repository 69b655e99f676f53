/*
 * Marker objects, wrapped in sets as RecyclerView change payloads, that tell the order adapters
 * which parts of a row to rebind.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders.adapter

sealed class OrderPayload {
    object AddressChange : OrderPayload()
    object RouteChange : OrderPayload()
    object PriceChange : OrderPayload()
    object StatusChange : OrderPayload()
    object DriverChange : OrderPayload()
    object PaymentChange : OrderPayload()
}
