/*
 * Forwards order and offer calls to OrderHistoryApi and last-order lookups to DriverOrderApi,
 * wrapping boolean flags in request option objects and mapping responses to domain values or
 * string lists.
 */
package app.driverorder.convert

import app.api.DriverOrderApi
import app.api.OrderHistoryApi
import app.driver.model.IntercityGetLastOrderRequest
import app.mapper.AddOrderMapper
import app.mapper.DirectionsInfoMapper
import app.mapper.DriverOrdersMapper
import app.mapper.DriverRequestMapper
import app.mapper.LastOrdersMapper
import app.network.model.ActionRequestOptions
import app.network.model.CacheResponseAtServer
import app.network.model.CheckConnectionOnError

class OrderRepository(
	private val api: OrderHistoryApi,
	private val driverOrderApi: DriverOrderApi
) {

	/**
	 * A waiting time of zero or less sends null instead of ActionRequestOptions, so 0 gives null
	 * while 5 gives ActionRequestOptions(5).
	 */
	suspend fun addOrder(map: Map<String, String>, checkOnError: Boolean, cacheResponse: Boolean, actionRequestWaitingTime: Int) =
		AddOrderMapper.toDomain(
			api.addOrder(
				map,
				CheckConnectionOnError(checkOnError),
				CacheResponseAtServer(cacheResponse),
				if (actionRequestWaitingTime > 0) ActionRequestOptions(actionRequestWaitingTime) else null
			)
		)

	suspend fun cancelOrder(map: Map<String, String>, checkOnError: Boolean) {
		api.cancelOrder(map, CheckConnectionOnError(checkOnError))
	}

	/**
	 * Always asks for a connection check on error, unlike the sibling calls that take a flag.
	 */
	suspend fun rateDriver(map: Map<String, String>) {
		api.deleteDriverOrder(map, CheckConnectionOnError(true))
	}

	suspend fun updateOrder(map: Map<String, String>, checkOnError: Boolean, cacheResponse: Boolean) {
		api.deleteOffer(map, CheckConnectionOnError(checkOnError), CacheResponseAtServer(cacheResponse))
	}

	suspend fun confirmOrder(map: Map<String, String>, checkOnError: Boolean) {
		api.deleteOrder(map, CheckConnectionOnError(checkOnError))
	}

	suspend fun updateDriverStatus(map: Map<String, String>) {
		api.clientRequest(map)
	}

	suspend fun getDriverRequest(map: Map<String, String>, checkOnError: Boolean) =
		DriverRequestMapper.map(api.driverRequest(map, CheckConnectionOnError(checkOnError)))

	/**
	 * A null item list yields an empty list, and each item's order is turned into text with
	 * toString.
	 */
	suspend fun getClientOrders(map: Map<String, String>): List<String> {
		return api.getClientOrders(map).items?.map { item -> item.order.toString() } ?: emptyList()
	}

	suspend fun getDriverOrders(map: Map<String, String>) =
		DriverOrdersMapper.map(api.getDriverOrders(map))

	/**
	 * Null items give an empty list; otherwise each item goes through DirectionsInfoMapper.
	 */
	suspend fun getDirectionsInfo(map: Map<String, String>) =
		api.getIntercityDirectionsInfo(map).items?.map { item -> DirectionsInfoMapper.toDomain(item) } ?: emptyList()

	suspend fun getLastOffers(map: Map<String, String>): List<String> {
		return api.getLastOffers(map).items?.map { item -> item.toString() } ?: emptyList()
	}

	/**
	 * Null ids or a null date become empty strings, and filterValues then drops every blank entry,
	 * so cityId null with limit 20 sends no city_id but does send limit=20; the server-side cache
	 * flag is always set.
	 */
	suspend fun getLastOrders(request: IntercityGetLastOrderRequest) =
		LastOrdersMapper.getOrders(
			driverOrderApi.getLastOrders(
				mapOf(
					"v" to "3",
					"type" to request.type,
					"city_id" to (request.cityId?.toString() ?: ""),
					"tocity_id" to (request.toCityId?.toString() ?: ""),
					"departure_date" to (request.departureDate ?: ""),
					"limit" to request.limit.toString(),
					"offset" to request.offset.toString()
				).filterValues { it.isNotBlank() },
				CacheResponseAtServer(true)
			)
		)
}
