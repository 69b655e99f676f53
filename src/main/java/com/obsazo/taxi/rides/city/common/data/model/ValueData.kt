/*
 * Serializable wrapper decoding an object with one required string field named value.
 */
package com.obsazo.taxi.rides.city.common.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ValueData(
    val value: String,
)
