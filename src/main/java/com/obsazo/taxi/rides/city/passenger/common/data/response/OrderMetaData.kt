/*
 * Serializable holder of a single required string id.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.response

import kotlinx.serialization.Serializable

@Serializable
data class OrderMetaData(
    val id: String
)
