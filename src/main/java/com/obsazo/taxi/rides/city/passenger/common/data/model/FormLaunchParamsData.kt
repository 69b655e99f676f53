/*
 * Holds a ride form's inputs for serialization: departure and entrance, destinations, price,
 * payment method, options and order type.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.model

import com.obsazo.taxi.rides.city.common.data.model.AddressData
import com.obsazo.taxi.rides.city.common.data.model.PriceData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only paymentMethodId and orderTypeId use snake_case keys, and since no property has a default,
 * every key must be present when decoding.
 */
@Serializable
data class FormLaunchParamsData(
    val departure: AddressData?,
    val departureEntrance: String,
    val destinations: List<AddressData>,
    val price: PriceData?,
    @SerialName("payment_method_id")
    val paymentMethodId: Int?,
    val options: OptionsValuesData,
    @SerialName("type_id")
    val orderTypeId: Long?
)
