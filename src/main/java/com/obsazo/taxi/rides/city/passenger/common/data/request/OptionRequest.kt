/*
 * Serializable wrapper for one option value, kept as a string.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.request

import kotlinx.serialization.Serializable

@Serializable
data class OptionRequest(
    val value: String
)
