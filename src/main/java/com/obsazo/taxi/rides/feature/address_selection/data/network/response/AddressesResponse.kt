/*
 * Wraps a list of addresses; a missing items key decodes as null.
 */
package com.obsazo.taxi.rides.feature.address_selection.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class AddressesResponse(
    val items: List<AddressData>? = null,
)
