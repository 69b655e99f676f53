/*
 * Serves the passenger's order-details screen from two sources. Driver, ride, route and price
 * values are built anew on each call from the tender held by the order-details API. The order info
 * is fetched from the server by order id. getOrderDetails stores its mapped result in a field, and
 * getOrderItemsHolder builds its rows from that field, so the rows show the last load that
 * finished. When the tender or its order data is absent, the tender-based getters pass null on.
 */
package orderdetailsdomain

import android.content.Context
import app.coroutines.RequestExecutor
import app.driverorder.convert.RideOrderService
import app.ride.api.DistanceFormatter
import app.ride.ui.RelativeDateFormatter
import app.rides.info.InfoMapper
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import com.obsazo.taxi.rides.core.data.UserProfileStore
import models.ClientOrderAcceptedPresenterView
import ride.details2.DriverInfo
import ride.details2.OrderDetailsApi
import ride.details2.RideDetails
import ride.details2.RouteLocations
import rideinfo.OrderDetails

class InteractorImpl(
    private val repository: OrderDetailsApi,
    private val context: Context,
    private val user: UserProfileStore,
    private val dateParser: RelativeDateFormatter,
    private val priceGenerator: CurrencyFormatter,
    private val distanceConverter: DistanceFormatter,
    private val clientRepository: RideOrderService,
    private val networkCallExecutor: RequestExecutor
) : Interactor {

    /**
     * The last result of getOrderDetails: null until a load finishes, and replaced by each later
     * load; getOrderItemsHolder reads it.
     */
    private var orderDetails: OrderDetails? = null

    override fun getDriverInfo() = DriverInfo(context, repository.tender?.driverData)

    override fun getRideDetails() =
        RideDetails(context, dateParser, repository.tender?.ordersData, priceGenerator, distanceConverter)

    /**
     * A missing tender, missing order data or a missing flag all give false.
     */
    override fun getLoadState() = repository.tender?.ordersData?.isReceiptAvailable == true

    override suspend fun getOrderDetails(orderId: Long): OrderDetails {
        // If the executed call throws, the code below is not reached and the earlier orderDetails
        // stays in place.
        val info = networkCallExecutor.execute { clientRepository.getOrderInfo(orderId, true) }
        // The mapped value is stored before it is returned, so a getOrderItemsHolder call that
        // follows sees it.
        return with(InfoMapper) { info.toDomain() }.also { orderDetails = it }
    }

    /**
     * Called before any load has finished, this passes null to buildInfoItems.
     */
    override fun getOrderItemsHolder() = OrderItemsHolder(InfoMapper.buildInfoItems(orderDetails))

    override fun getRouteLocations() = RouteLocations(repository.tender?.ordersData)

    override fun getPriceInfo(): ClientOrderAcceptedPresenterView {
        val orderData = repository.tender?.ordersData
        // No tender, no order data or no taxes all give an empty list, which hides the prices
        // below.
        val taxes = orderData?.taxes.orEmpty()
        // For example, two tax entries make isPricesVisible true, and an empty list makes it
        // false; routePrice comes from a fresh RideDetails over the same tender.
        return ClientOrderAcceptedPresenterView(
            isPricesVisible = taxes.isNotEmpty(),
            prices = taxes,
            currency = orderData?.currencyCode,
            routePrice = getRideDetails().priceWithCurrency
        )
    }
}
