/*
 * Serializable wrapper holding the list of addresses under the key points.
 */
package com.obsazo.taxi.rides.feature.popular_addresses.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class AddressListResponse(
    val points: List<AddressResponse>,
)
