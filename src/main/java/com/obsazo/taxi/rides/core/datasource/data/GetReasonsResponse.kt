/*
 * Holds reason entries as untyped JSON objects, null when items is absent.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
internal data class GetReasonsResponse(
    val items: List<JsonObject>? = null,
)
