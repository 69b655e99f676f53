package com.obsazo.taxi.rides.feature.contractor_earnings.data.order_details.models

import com.obsazo.taxi.rides.feature.contractor_earnings.data.PriceItemData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The closing row of a section: its name and the summed amount, keyed like an element row.
 */
@Serializable
internal data class TotalData(
    @SerialName("amount") val priceItem: PriceItemData,
    val name: String,
)
