/*
 * Holds one decoded server reply, with the payload, ban appeal and stream kept as raw JSON trees.
 */
package com.obsazo.taxi.rides.core.network.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

/**
 * Every field defaults to null, so keys missing from the JSON decode without error.
 */
@Serializable
data class ServerResponse (
   val response: JsonObject? = null,
   val error: ErrorResponse? = null,
   val appealBan : JsonObject? = null,
   val stream : JsonArray? = null,
   val meta : MetaResponse? = null
)
