/*
 * Serializable request body holding one integer, serialized under the field name value.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.request

import kotlinx.serialization.Serializable

@Serializable
data class ChildSeatsRequest(
    val value: Int
)
