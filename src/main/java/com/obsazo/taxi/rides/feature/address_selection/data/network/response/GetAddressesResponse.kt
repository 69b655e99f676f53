/*
 * Wraps an address list; decoding fails when `response` is absent, since it has no default.
 */
package com.obsazo.taxi.rides.feature.address_selection.data.network.response

import kotlinx.serialization.Serializable

@Serializable
internal class GetAddressesResponse(
    val response: GetAddressesResponseData,
)
