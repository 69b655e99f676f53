/*
 * Serializable wrapper for a list of call data; a missing "items" key decodes to null.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class MakeCallResponse(
    val items: List<CallDataRaw>? = null,
)
