/*
 * Carries one order's details decoded from JSON, where each SerialName maps a snake_case key to
 * its Kotlin property.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so a payload that omits a key still decodes.
 */
@Serializable
data class OrderInfoResponse(
    @SerialName("public_id")
    val id: String? = null,
    @SerialName("driver_full_name")
    val driverFullName: String? = null,
    @SerialName("carrier_info")
    val carrierInfo: CarrierInfoResponse? = null,
    @SerialName("receipt")
    val receipt: ReceiptResponse? = null
)
