package app.orders.usecase

/**
 * Loads ride order info by id, reporting failure through Result.
 */
interface OrderFetcher {
    suspend fun fetch(orderId: Long): Result<RideOrderInfo>
}
