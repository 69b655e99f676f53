/*
 * Wraps driver location entries under items, and a response without that key leaves the list null.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.Serializable

@Serializable
data class DriverLocationResponse(
    val items: List<LocationResponse>? = null,
)
