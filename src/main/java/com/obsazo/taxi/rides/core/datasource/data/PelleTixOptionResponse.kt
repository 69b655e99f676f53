/*
 * One entry of PelleTixResponse.options; every field may be absent and defaults to null, and
 * params keeps its values as raw JSON.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class PelleTixOptionResponse(
    val text: String? = null,
    val type: String? = null,
    val params: Map<String, JsonElement>? = null,
)
