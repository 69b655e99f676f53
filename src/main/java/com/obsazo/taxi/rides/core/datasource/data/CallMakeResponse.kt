/*
 * Serializable holder for a nullable list of CallDataResponse items, null when the JSON omits it.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.Serializable

@Serializable
data class CallMakeResponse(
    val items: List<CallDataResponse>? = null
)
