/*
 * Holds an amount with its currency and an optional sign, mapped for both Gson and kotlinx
 * serialization.
 */
package com.obsazo.taxi.rides.feature.contractor_earnings.data

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class PriceItemData(
    @SerializedName("currency") val currency: CurrencyData,
    @SerializedName("value") val value: Int,
    @SerializedName("sign") val sign: String? = null
)
