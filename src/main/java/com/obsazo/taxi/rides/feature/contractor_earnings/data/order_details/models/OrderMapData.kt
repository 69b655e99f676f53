/*
 * Order route decoded from JSON by Gson or kotlinx.serialization; the keys from, to and points map
 * to clearer property names.
 */
package com.obsazo.taxi.rides.feature.contractor_earnings.data.order_details.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * stopovers has no SerialName, so kotlinx.serialization uses the property name as its key; when
 * the key is absent the value defaults to null.
 */
@Serializable
internal data class OrderMapData(
    @SerialName("from")
    @SerializedName("from")
    val departure: AddressData,
    @SerialName("to")
    @SerializedName("to")
    val destination: AddressData,
    @SerialName("points")
    @SerializedName("points")
    val routePolylineData: List<LocationData>,
    @SerializedName("stopovers")
    val stopovers: List<AddressData>? = null
)
