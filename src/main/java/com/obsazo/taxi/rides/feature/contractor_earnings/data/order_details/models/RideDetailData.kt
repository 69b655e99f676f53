/*
 * A name and value pair of strings for one ride detail; Gson and kotlinx.serialization both read
 * the keys name and value.
 */
package com.obsazo.taxi.rides.feature.contractor_earnings.data.order_details.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class RideDetailData(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String
)
