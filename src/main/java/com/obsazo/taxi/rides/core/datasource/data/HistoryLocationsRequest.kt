/*
 * Serializes CachedLocationRequest entries under the history_locations key; the list defaults to
 * null.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HistoryLocationsRequest(
    @SerialName("history_locations")
    val historyLocations: List<CachedLocationRequest>? = null,
)
