/*
 * Serializable body for creating an order; SerialName maps properties to snake_case keys, and the
 * route and options nest other request types.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.request

import com.obsazo.taxi.rides.city.common.data.model.PriceData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateOrderRequest(
    @SerialName(value = "idempotency_key") val idempotencyKey: String,
    @SerialName(value = "type_id") val orderTypeId: Long,
    @SerialName(value = "payment_method_id") val paymentMethodId: Int?,
    @SerialName(value = "payment_method_uuid") val paymentMethodUuid: String?,
    val route: List<AddressRequest>,
    val price: Long,
    @SerialName(value = "currency_code") val currencyCode: String?,
    val options: Map<String, OptionRequest>,
    @SerialName(value = "price_highrate") val priceHighrate: PriceData?
)
