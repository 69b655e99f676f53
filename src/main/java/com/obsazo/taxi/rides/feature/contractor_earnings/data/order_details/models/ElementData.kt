/*
 * Serializable named line item priced from "amount"; an optional "childs" group holds further
 * elements, so items can nest recursively.
 */
package com.obsazo.taxi.rides.feature.contractor_earnings.data.order_details.models

import com.obsazo.taxi.rides.feature.contractor_earnings.data.PriceItemData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ElementData(
    @SerialName("amount") val priceItem: PriceItemData,
    @SerialName("childs") val childs: ChildData? = null,
    val name: String,
)
