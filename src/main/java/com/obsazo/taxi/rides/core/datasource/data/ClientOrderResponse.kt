/*
 * Holds a server order reply, keeping the order as untyped JSON.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class ClientOrderResponse(
    val order: JsonObject? = null
)
