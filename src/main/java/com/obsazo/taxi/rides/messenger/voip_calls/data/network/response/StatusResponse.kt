/*
 * Response body holding an optional list of StatusDataRaw items, null when the field is missing.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class StatusResponse(
    val items: List<StatusDataRaw>? = null
)
