/*
 * Serializable ride record read from and written to JSON, with @SerialName mapping the snake_case
 * wire keys onto Kotlin property names. Several names differ from their keys: contractor becomes
 * driver, customer becomes passenger, and text becomes statusText.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.model

import com.obsazo.taxi.rides.city.common.data.model.AddressData
import com.obsazo.taxi.rides.city.common.data.model.LocationData
import com.obsazo.taxi.rides.city.common.data.model.PriceData
import com.obsazo.taxi.rides.city.common.data.model.TransportInfoData
import com.obsazo.taxi.rides.city.common.data.model.UserInfoData
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only properties that default to null may be left out of the input; decoding fails if any other
 * property is absent, under kotlinx.serialization defaults. doneAt and startedAt decode into
 * kotlinx.datetime Instant values, but freeWaitingExpiresAt stays a raw String.
 */
@Serializable
internal data class RideData(

    @SerialName("arrival_time")
    val arrivalTimeMinutes: Int,

    @SerialName("contractor")
    val driver: UserInfoData,

    @SerialName("contractor_location")
    val driverLocation: LocationData? = null,

    @SerialName("customer")
    val passenger: UserInfoData,

    @SerialName("done_at")
    val doneAt: Instant,

    @SerialName("options")
    val options: OptionsValuesData,

    @SerialName("payment_method_id")
    val paymentMethodId: Int,

    @SerialName("payment_method_info")
    val paymentMethodInfo: PaymentMethodInfoData? = null,

    @SerialName("price")
    val price: PriceData,

    @SerialName("route")
    val route: List<AddressData>,

    @SerialName("started_at")
    val startedAt: Instant,

    @SerialName("status")
    val status: String,

    @SerialName("transport")
    val transport: TransportInfoData,

    @SerialName("free_waiting_expires_at")
    val freeWaitingExpiresAt: String,

    @SerialName("text")
    val statusText: String? = null,

    @SerialName("online_payment")
    val onlinePayment: OnlinePaymentData? = null,

    @SerialName("share_link")
    val shareLink: String? = null,

    @SerialName("order_type_id")
    val orderTypeId: Long,
)
