/*
 * Holds a favorite ride as a serializable list of address stops.
 */
package com.obsazo.taxi.rides.feature.address_selection.data.model

import com.obsazo.taxi.rides.feature.address_selection.data.network.response.AddressData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "routes" fills the nullable addressList.
 */
@Serializable
data class FavoriteRideData(
    @SerialName("routes")
    val addressList: List<AddressData>?
)
