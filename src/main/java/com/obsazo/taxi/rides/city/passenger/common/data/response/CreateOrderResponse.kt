/*
 * Deserializes a create-order reply, reading its one nested object from the JSON key "order_meta".
 */
package com.obsazo.taxi.rides.city.passenger.common.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateOrderResponse(
    @SerialName("order_meta") val orderMetaData: OrderMetaData
)
