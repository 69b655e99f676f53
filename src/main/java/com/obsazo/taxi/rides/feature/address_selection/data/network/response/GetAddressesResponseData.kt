/*
 * Carries the fetched addresses; `items` must be present and non-null to decode.
 */
package com.obsazo.taxi.rides.feature.address_selection.data.network.response

import kotlinx.serialization.Serializable

@Serializable
internal class GetAddressesResponseData(
    val items: List<AddressData>,
)
