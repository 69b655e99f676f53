/*
 * Keeps the order as an untyped JsonObject beside an optional arrival time string; both default to
 * null.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class SetOrderStatusItemData(
    val order: JsonObject? = null,
    val arrivalTime: String? = null,
)
