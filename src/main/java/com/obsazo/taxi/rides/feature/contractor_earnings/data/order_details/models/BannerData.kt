/*
 * Serializable banner with a required title; the text and the price item read from "amount"
 * default to null when absent.
 */
package com.obsazo.taxi.rides.feature.contractor_earnings.data.order_details.models

import com.obsazo.taxi.rides.feature.contractor_earnings.data.PriceItemData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class BannerData(
    val title: String,
    val text: String? = null,
    @SerialName("amount") val priceItem: PriceItemData? = null,
)
