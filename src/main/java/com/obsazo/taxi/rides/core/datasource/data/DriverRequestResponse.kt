/*
 * Holds a driver request reply as raw JSON objects; every field is optional and defaults to null.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class DriverRequestResponse(
    val items: List<JsonObject>? = null,
    val tender: JsonObject? = null,
    val tenderCompetitors: List<JsonObject>? = null,
)
