/*
 * Serializable address with a name and source, plus an optional description and location.
 */
package com.obsazo.taxi.rides.city.common.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AddressData(
    val name: String,
    val description: String?,
    val source: String,
    val location: LocationData?
)
