/*
 * Wraps a list of track IDs, and a missing items key decodes as null.
 */
package com.obsazo.taxi.rides.core.network.entity

import kotlinx.serialization.Serializable

@Serializable
data class StartResponse(
    val items: List<TrackIdData>? = null
)
