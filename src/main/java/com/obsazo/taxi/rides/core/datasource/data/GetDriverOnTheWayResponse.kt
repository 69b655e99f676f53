/*
 * Decodes driver-on-the-way data, where the JSON key enabled fills isEnabled, alongside an
 * optional list of locations.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetDriverOnTheWayResponse(

    @SerialName("enabled")
    val isEnabled: Boolean? = null,

    val locations: List<DriverOnTheWayLocationResponse>? = null
)
