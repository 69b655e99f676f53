/*
 * Wraps an optional list of DriverOnTheWayLocationResponse items; a missing key decodes to null.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.Serializable

@Serializable
data class SetDriverOnTheWayResponse(
    val locations: List<DriverOnTheWayLocationResponse>? = null
)
