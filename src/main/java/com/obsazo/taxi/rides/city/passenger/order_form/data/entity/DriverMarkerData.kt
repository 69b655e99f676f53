/*
 * Holds one driver marker: its position, light and dark marker strings, and a distance.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName binds JSON keys like locationlatitude to shorter property names; absent keys stay
 * null.
 */
@Serializable
data class DriverMarkerData(
    val id: Long? = null,
    @SerialName("locationlatitude")
    val latitude: Double? = null,
    @SerialName("locationlongitude")
    val longitude: Double? = null,
    @SerialName("marker_v2")
    val marker: String? = null,
    @SerialName("dark_marker_v2")
    val darkMarker: String? = null,
    val distance: Int? = null,
)
