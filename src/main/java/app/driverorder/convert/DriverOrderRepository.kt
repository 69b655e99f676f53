/*
 * Wraps the calls of DriverOrderApi used for driver orders and tenders. Each method builds or
 * forwards a map of string parameters, wraps its flags in request option types and calls one
 * endpoint. It then maps the response to a domain model through a mapper object, returns the raw
 * body text, or ignores the response. The only state is the api, so the methods can be called in
 * any order.
 */
package app.driverorder.convert

import app.api.DriverOrderApi
import app.driver.model.DriverOrders as DriverOrderDomain
import app.driver.model.DriverRequest
import app.driver.model.GetLastOrderRequest
import app.driver.model.GetLastOrders as LastOrderDomain
import app.driver.model.GetTenders
import app.driver.model.Tender
import app.driver.model.SetOrderStatus
import app.mapper.AddOfferMapper
import app.mapper.DriverOrdersMapper
import app.mapper.DriverRequestMapper
import app.mapper.LastOrdersMapper
import app.mapper.TenderMapper
import app.network.model.ActionRequestOptions
import app.network.model.CacheResponseAtServer
import app.network.model.CheckConnectionOnError

class DriverOrderRepository(private val api: DriverOrderApi) {

    suspend fun addOffer(params: Map<String, String>, checkConnectionOnError: Boolean, cacheResponseAtServer: Boolean) =
        with(AddOfferMapper) { api.addOffer(params, CheckConnectionOnError(checkConnectionOnError), CacheResponseAtServer(cacheResponseAtServer)).toDomain() }

    suspend fun getTender(tenderId: Long?, etag: String?): Tender? {
        // Null or blank values are dropped before the call, so tenderId 42 with a null etag sends
        // only {"id" to "42"}.
        return TenderMapper.mapTender(api.cancelTender(mapOf("id" to tenderId?.toString().orEmpty(), "etag" to etag).filterValues { !it.isNullOrBlank() } as Map<String, String>))
    }

    suspend fun notifyOrderId(id: Long) {
        // The id goes out as "order_id", and the response is ignored.
        api.declineNearOrder(mapOf("order_id" to id.toString()))
    }

    suspend fun sendOrderParams(params: Map<String, String>) {
        api.reportDriverToOrder(params)
    }

    suspend fun requestDriverOrder(params: Map<String, String>, checkConnectionOnError: Boolean,
                        actionRequestOptions: Int?,
                        cacheResponseAtServer: Boolean?): DriverRequest {

        // The two optional settings are wrapped only when given, otherwise null is passed on to
        // the api.
        return DriverRequestMapper.map(api.driverRequest(
            params,
            CheckConnectionOnError(checkConnectionOnError),
            actionRequestOptions?.let { ActionRequestOptions(it) },
            cacheResponseAtServer?.let { CacheResponseAtServer(it) }
        ))
    }

    suspend fun getDriverOrders(params: Map<String, String>): DriverOrderDomain? {
        return DriverOrdersMapper.map(api.getDriverOrders(params))
    }

    suspend fun getLastOrders(request: GetLastOrderRequest): LastOrderDomain {
        // "v" and "source" are always sent, and the other keys are added only when their value is
        // present.
        return mutableMapOf("v" to "3", "source" to request.source.toString())
            .apply {
                // A blank sort mode is left out.
                if (request.sortingMode.isNotBlank()) put("sort", request.sortingMode)
                request.cityId?.let { put("city_id", it.toString()) }
                request.latitude?.let { put("latitude", it.toString()) }
                request.longitude?.let { put("longitude", it.toString()) }
                request.speed?.let { put("speed", it.toString()) }
                request.filterId?.let { put("filter_id", it.toString()) }
            }.let {
                // This request always asks for the response to be cached on the server.
                LastOrdersMapper.map(api.getLastOrders(it, CacheResponseAtServer(true)))
            }
    }

    suspend fun fetchRawBody(params: Map<String, String>): String {
        // `use` closes the body after it is read as text, and a missing body gives an empty
        // string.
        return api.getTenderStatus(params, ActionRequestOptions(4), CacheResponseAtServer(true), CheckConnectionOnError(true)).body()?.use { it.string() }.orEmpty()
    }

    suspend fun getTenders(): GetTenders = TenderMapper.mapTenders(api.getTenders())

    suspend fun confirmOrderId(orderId: Long?) {
        api.hideOrder(mapOf("order_id" to orderId.toString()))
    }

    suspend fun fetchTenderAction(
        id: String?,
        uuid: String?,
        orderId: Long?,
        period: Int?,
    ): String? {
        // формируем payload
        val payload = mapOf(
            "v" to "7",
            "tender_id" to id.orEmpty(),
            "uuid" to uuid.orEmpty(),
            "order_id" to orderId?.toString().orEmpty(),
            "arrival_period" to period?.toString().orEmpty(),
        ).filterValues { it.isNotBlank() }

        // отправляем запрос
       return api.setOrderArrivalTime(payload,
            ActionRequestOptions(4),
            CheckConnectionOnError(true)
        ).body()?.use { it.string() }.orEmpty()
    }

    suspend fun setOrderStatus(map: Map<String, String>): SetOrderStatus {
        // Only the first item is used, and null or empty items leave orderStatus null.
        val orderStatus = api.setOrderStatus(map, CheckConnectionOnError(true), CacheResponseAtServer(true), ActionRequestOptions(4)).items.orEmpty().firstOrNull()
        // With no status, both the order and the arrival time are empty strings.
        return SetOrderStatus(orderStatus?.order?.toString().orEmpty(), orderStatus?.arrivalTime.orEmpty())
    }
}
