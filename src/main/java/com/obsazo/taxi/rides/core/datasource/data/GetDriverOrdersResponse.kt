/*
 * Decodes driver orders, keeping each item as a raw JsonObject instead of a typed model.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The JSON key has_more fills hasMore, and any missing field decodes to null.
 */
@Serializable
data class GetDriverOrdersResponse(

    val items: List<JsonObject>? = null,

    @SerialName("has_more")
    val hasMore: Boolean? = null
)
