package app.orders.usecase

import rideinfo.OrderDetails as RideOrderInfo

/**
 * Loads ride order info by id; a failed call throws.
 */
interface OrderFetcher {
    suspend fun fetchOrder(orderId: Long): RideOrderInfo
}
