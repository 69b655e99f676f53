/*
 * Holds one past order as decoded by kotlinx.serialization from snake_case JSON keys. Some Kotlin
 * property names differ from their keys: driver is read from contractor, optionsData from options
 * and orderTypeId from type_id.
 */
package com.obsazo.taxi.rides.city.passenger.history.data.response

import com.obsazo.taxi.rides.city.common.data.model.AddressData
import com.obsazo.taxi.rides.city.common.data.model.CityTagData
import com.obsazo.taxi.rides.city.common.data.model.PriceData
import com.obsazo.taxi.rides.city.common.data.model.TransportInfoData
import com.obsazo.taxi.rides.city.common.data.model.UserInfoData
import com.obsazo.taxi.rides.city.passenger.common.data.model.OptionsValuesData
import com.obsazo.taxi.rides.city.passenger.common.data.model.PaymentMethodInfoData

import kotlinx.datetime.Instant

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties that default to null may be missing from the JSON. Every other property, such as id,
 * route, status, price, paymentMethodId, createdAt, canReview and canCall, must be present or
 * decoding throws. createdAt uses the default Instant serializer from kotlinx.datetime, which
 * reads an ISO-8601 string.
 */
@Serializable
data class HistoryOrderData(
    val id: String,
    val route: List<AddressData>,
    val status: String,
    val price: PriceData,
    @SerialName("payment_method_id")
    val paymentMethodId: Int,
    @SerialName("payment_method_info")
    val paymentMethodInfo: PaymentMethodInfoData? = null,
    @SerialName("created_at")
    val createdAt: Instant,
    @SerialName("can_review")
    val canReview: Boolean,
    @SerialName("can_call")
    val canCall: Boolean,
    @SerialName("contractor")
    val driver: UserInfoData? = null,
    val transport: TransportInfoData? = null,
    val tags: List<CityTagData>? = null,
    @SerialName("options")
    val optionsData: OptionsValuesData? = null,
    @SerialName("type_id")
    val orderTypeId: Long? = null,
)
