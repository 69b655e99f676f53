package orderdetailsdomain

import models.ClientOrderAcceptedPresenterView
import ride.details2.DriverInfo
import ride.details2.RideDetails
import ride.details2.RouteLocations
import rideinfo.OrderDetails

/**
 * The passenger's finished-order details: driver and ride built from the tender the screen was
 * opened with, the order's details (receipt, carrier) loaded from the server.
 */
interface Interactor {
    fun getDriverInfo(): DriverInfo

    fun getRideDetails(): RideDetails

    /**
     * Whether the order has a receipt to load.
     */
    fun getLoadState(): Boolean

    suspend fun getOrderDetails(orderId: Long): OrderDetails

    fun getOrderItemsHolder(): OrderItemsHolder

    fun getRouteLocations(): RouteLocations

    fun getPriceInfo(): ClientOrderAcceptedPresenterView
}
