package com.obsazo.taxi.rides.feature.contractor_earnings.data

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON field "multiplier" maps to denominator for both kotlinx and SerializedName.
 */
@Serializable
data class CurrencyData(
    @SerializedName("code") val code: String,
    @SerialName("multiplier") @SerializedName("multiplier") val denominator: Int
)
