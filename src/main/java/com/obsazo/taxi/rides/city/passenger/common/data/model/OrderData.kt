/*
 * Describes a ride order read from serialized data, with snake_case keys mapped to Kotlin property
 * names through SerialName, and nested route, price, payment and option objects.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.model

import com.obsazo.taxi.rides.city.common.data.model.AddressData
import com.obsazo.taxi.rides.city.common.data.model.PriceData
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only paymentMethodInfo has a default, so it alone may be missing from the input. A missing key
 * for any other field makes decoding fail. createdAt and modifiedAt decode as kotlinx-datetime
 * Instant values.
 */
@Serializable
data class OrderData(
    val id: String,
    val status: String,
    @SerialName("type_id") val typeId: Long,
    val route: List<AddressData>,
    val price: PriceData,
    @SerialName("payment_method_id") val paymentMethodId: Int,
    @SerialName("payment_method_info") val paymentMethodInfo: PaymentMethodInfoData? = null,
    val options: OptionsValuesData,

    @SerialName("created_at") val createdAt: Instant,
    @SerialName("modified_at") val modifiedAt: Instant,

    )
