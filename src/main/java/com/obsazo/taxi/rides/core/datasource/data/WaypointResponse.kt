package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.Serializable

/**
 * Reply of "getwaypoints": the routes found, the first one is used; the list may be absent.
 */
@Serializable
data class WaypointResponse(
    val items: List<WaypointItemResponse>? = null,
)
