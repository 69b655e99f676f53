/*
 * Wraps OrderApi calls for ride orders: each suspend method builds or casts a string parameter
 * map, wraps flags such as connection checks and server caching in their option types, calls one
 * endpoint, and maps or reduces the reply. Map<String, Any?> parameters are cast unchecked to
 * Map<String, String>, so callers must pass only String values.
 */
package app.driverorder.convert

import app.api.OrderApi
import app.driver.model.AverageTaxiPrice as AverageTaxiPriceResponse
import app.driver.model.HttpResponse
import app.driver.model.OrderInfo as OrderInfoResponse
import app.driver.model.OrderResult as AddOrderResponse
import app.driver.model.OrderTypeInfo as OrderTypeResponse
import app.mapper.AddOrderMapper
import app.mapper.AverageTaxiPriceMapper
import app.mapper.OrderInfoMapper
import app.mapper.OrderTypeMapper
import app.network.model.ActionRequestOptions
import app.network.model.CacheResponseAtServer
import app.network.model.CheckConnectionOnError
import com.obsazo.taxi.rides.core.repository.entity.PaymentRequest

class RideOrderService(
    private val clientApi: OrderApi
) {

    /**
     * Sends the order body and maps the reply with AddOrderMapper; retry options are attached only
     * for a positive actionRequestId, so the default 0 sends none, while 7 sends
     * ActionRequestOptions(7).
     */
    suspend fun addOrder(
        request: Map<String, Any?>,
        checkConnectionOnError: Boolean,
        cacheResponseAtServer: Boolean,
        actionRequestId: Int = 0
    ): AddOrderResponse {
        return AddOrderMapper.toDomain(
            clientApi.addOrder(
                bodyParams = request as Map<String, String>,
                checkConnectionOnError = CheckConnectionOnError(checkConnectionOnError),
                cacheResponseAtServer = CacheResponseAtServer(cacheResponseAtServer),
                retryOnError = if (actionRequestId > 0) ActionRequestOptions(actionRequestId) else null,
            )
        )
    }

    suspend fun rateOrder(request: Map<String, Any?>, checkConnectionOnError: Boolean) {
        return clientApi.cancelOrder(request as Map<String, String>, CheckConnectionOnError(checkConnectionOnError))
    }

    /**
     * Queries with protocol version 2; only an isRush value of exactly 1 counts as rush, so 0 or 2
     * both give false.
     */
    suspend fun checkRush(route: String): Boolean {
        val request = mapOf("v" to "2", "route" to route)
        return clientApi.checkRush(request).isRush == 1
    }

    /**
     * Uses a LinkedHashMap so the three parameters keep insertion order; a null method is sent as
     * an empty string, and the reply is cached at the server.
     */
    suspend fun getOrderTypeInfoByPayment(paymentRequest: PaymentRequest): OrderTypeResponse {
        val request: MutableMap<String, String> = LinkedHashMap<String, String>()
        request["payment_method"] = paymentRequest.method.orEmpty()
        request["id"] = paymentRequest.id.toString()
        request["order_type_city_id"] = paymentRequest.orderTypeId.toString()

        return OrderTypeMapper.map(
            clientApi.deleteBinding(
                request,
                CacheResponseAtServer(true)
            )
        )
    }

    suspend fun cancelOrder(request: Map<String, Any?>, checkConnectionOnError: Boolean) {
        clientApi.deleteOrder(request as Map<String, String>, CheckConnectionOnError(checkConnectionOnError))
    }

    /**
     * A null orderId is sent as the text null and a null price as an empty string; the response
     * body is read as text and closed by use, and a missing body yields null.
     */
    suspend fun getPriceText(orderId: Long?, price: String?): String? {
        val request = hashMapOf(
            "v" to "2",
            "order_id" to orderId.toString(),
            "price" to price.orEmpty()
        )
        return clientApi.editOrder(request, CheckConnectionOnError(true)).body()?.use {
            it.string()
        }
    }

    /**
     * Returns each item's order field as text, or an empty list when the reply has no items.
     */
    suspend fun getClientOrderIds(
        parameters: Map<String, Any?>
    ): List<String> {
        return clientApi.getClientOrders(parameters as Map<String, String>)
            .items
            ?.map { it.order.toString() }
            .orEmpty()
    }

    suspend fun getFreeDrivers(parameters: Map<String, Any?>): List<String> {
        return clientApi.getFreeDrivers(parameters as Map<String, String>).items?.map { it.toString() }.orEmpty()
    }

    suspend fun getOrderInfo(
        orderId: Long,
        checkConnectionOnError: Boolean
    ): OrderInfoResponse {
        return clientApi.getOrderInfo(orderId, CheckConnectionOnError(checkConnectionOnError)).let(
            OrderInfoMapper::map
        )
    }


    suspend fun getOrderTypeInfo(orderTypeId: String): OrderTypeResponse {
        return clientApi.getOrderTypeInfo(orderTypeId).let(OrderTypeMapper::map)
    }

    /**
     * Requests version 3 with three retry options and passes maxPrice to the mapper, not to the
     * server.
     */
    suspend fun getAverageTaxiPrice(
        data: String,
        maxPrice: Int
    ): AverageTaxiPriceResponse {
        return AverageTaxiPriceMapper
            .toDomain(
                clientApi.getAverageTaxiPrice(
                    queryParams = mapOf("v" to "3", "data" to data),
                    retryOnError = ActionRequestOptions(3)
                ), maxPrice
            )
    }

    suspend fun repeatOrder(
        parameters: Map<String, Any?>,
        checkConnectionOnError: Boolean
    ): HttpResponse {
        return clientApi.repeatOrder(
            bodyParams = parameters as Map<String, String>,
            checkConnectionOnError = CheckConnectionOnError(checkConnectionOnError)
        ).let { HttpResponse(body = it.firstItemString()) }
    }

    /**
     * Always checks the connection, caches at the server and attaches four retry options,
     * returning the API result unchanged.
     */
    suspend fun sendOrderEvent(parameters: Map<String, Any?>) =
        clientApi.setOrderStatus(
            bodyParams = parameters as Map<String, String>,
            checkConnectionOnError = CheckConnectionOnError(true),
            cacheResponseAtServer = CacheResponseAtServer(true),
            retryOnError = ActionRequestOptions(4)
        )

}
