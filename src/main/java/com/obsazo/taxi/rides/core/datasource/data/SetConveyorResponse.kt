/*
 * Holds one optional boolean flag decoded from JSON; a missing key yields null.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.Serializable

@Serializable
data class SetConveyorResponse(
    val conveyor: Boolean? = null,
)
