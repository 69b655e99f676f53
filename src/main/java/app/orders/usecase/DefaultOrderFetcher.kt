/*
 * Fetches an order's info by id through the request executor and maps the service's response to
 * the domain type with InfoMapper.
 */
package app.orders.usecase

import app.coroutines.RequestExecutor
import app.driverorder.convert.RideOrderService
import app.rides.info.InfoMapper
import rideinfo.OrderDetails as RideOrderInfo

class DefaultOrderFetcher(
    private val repository: RideOrderService,
    private val networkCallExecutor: RequestExecutor
) : OrderFetcher {
    override suspend fun fetchOrder(orderId: Long): RideOrderInfo = networkCallExecutor.execute {
        with(InfoMapper) { repository.getOrderInfo(orderId, true).toDomain() }
    }
}
