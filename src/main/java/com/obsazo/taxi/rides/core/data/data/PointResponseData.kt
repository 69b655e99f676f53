/*
 * Nullable lng/lat pair decoded with kotlinx.serialization; missing keys become null.
 */
package com.obsazo.taxi.rides.core.data.data

import kotlinx.serialization.Serializable

@Serializable
data class PointResponseData(
    val lng: Double? = null,
    val lat: Double? = null
)
