/*
 * Serializable stream message holding a name, a mode and an untyped JSON payload; all three fields
 * are private and default to null.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class StreamResponse(
    private val name: String? = null,
    private val mode: String? = null,
    private val data: JsonObject? = null
)
