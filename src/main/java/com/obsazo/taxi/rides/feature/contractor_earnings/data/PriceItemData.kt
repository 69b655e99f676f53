package com.obsazo.taxi.rides.feature.contractor_earnings.data

import com.google.gson.annotations.SerializedName as JsonKey
import kotlinx.serialization.Serializable

/**
 * sign may be missing from the payload, and then it defaults to null.
 */
@Serializable
data class PriceItemData(
    @JsonKey("currency") val currency: CurrencyData,
    @JsonKey("value") val value: Int,
    @JsonKey("sign") val sign: String? = null
)
