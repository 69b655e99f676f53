/*
 * Contract for the actions on an order (offer, accept, start, complete, cancel, reject), each
 * taking the order and an optional driver id.
 */
package app.navigation.screens

import com.obsazo.taxi.rides.core.data.data.OrdersData

interface OrderActions {
    fun offerOrder(order: OrdersData, driverId: Long?)
    fun acceptOrder(order: OrdersData, driverId: Long?)
    fun cancelOrder(order: OrdersData, driverId: Long?)
    fun rejectOrder(order: OrdersData, driverId: Long?)
    fun completeOrder(order: OrdersData, driverId: Long?)
    fun startOrder(order: OrdersData, driverId: Long?)
}
