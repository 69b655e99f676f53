package orderdetails

import models.ClientOrderAcceptedPresenterView
import ride.details2.DriverInfo
import ride.details2.RideDetails
import rideinfo.OrderDetails

/**
 * State of the passenger's order-details screen; orderDetails stays null until it is loaded.
 */
data class OrderDetailsViewState(
    val orderDetails: OrderDetails?,
    val driverInfo: DriverInfo,
    val rideDetails: RideDetails,
    val loadState: Boolean,
    val priceInfo: ClientOrderAcceptedPresenterView
)
