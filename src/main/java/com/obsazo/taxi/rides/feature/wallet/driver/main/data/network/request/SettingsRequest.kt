/*
 * Request body that sends the courier orders setting as a plain string, together with an
 * idempotency key.
 */
package com.obsazo.taxi.rides.feature.wallet.driver.main.data.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class SettingsRequest(
    @SerialName("idempotency_key")
    val idempotencyKey: String,
    @SerialName("courier_orders")
    val courierOrders: String
)
