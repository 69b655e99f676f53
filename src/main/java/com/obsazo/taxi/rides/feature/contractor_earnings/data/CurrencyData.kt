package com.obsazo.taxi.rides.feature.contractor_earnings.data

import com.google.gson.annotations.SerializedName as JsonKey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON field "multiplier" maps to denominator for both kotlinx and JsonKey.
 */
@Serializable
data class CurrencyData(
    @JsonKey("code") val code: String,
    @SerialName("multiplier") @JsonKey("multiplier") val denominator: Int
)
