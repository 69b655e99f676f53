/*
 * Carries a road cost with a type, a currency and an amount. For both Gson and
 * kotlinx.serialization, the property named provider maps to the JSON key "value", and kotlinx
 * encodes the BigDecimal through BigDecimalSerializer.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName
import com.obsazo.taxi.rides.core.data.data.gson.deserializers.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RoadCostRequest(
    @JsonFieldName("type")
    val type: String? = null,
    @JsonFieldName("currency")
    val currency: String? = null,
    @Serializable(BigDecimalSerializer::class)
    @SerialName("value")
    @JsonFieldName("value")
    val provider: BigDecimal? = null
)
