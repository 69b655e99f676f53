/*
 * Serializable debt record pairing an order id, read from the order_id key, with a PriceData
 * amount plus nested banner and panel data; every field is required.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.model

import com.obsazo.taxi.rides.city.common.data.model.PriceData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DebtData(
    @SerialName("order_id")
    val orderId: String,
    val amount: PriceData,
    val banner: DebtBannerData,
    val panel: DebtPanelData,
)
