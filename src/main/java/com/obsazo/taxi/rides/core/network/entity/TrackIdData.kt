/*
 * Maps the JSON key track_id to trackId, and an absent key yields null.
 */
package com.obsazo.taxi.rides.core.network.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrackIdData(
    @SerialName("track_id") val trackId: String? = null
)
