/*
 * Deserializes a response body whose items stay raw JSON objects, null when the field is absent.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.json.JsonObject

@kotlinx.serialization.Serializable
class GetFreeDriversResponse(
    val items: List<JsonObject>? = null,
)
