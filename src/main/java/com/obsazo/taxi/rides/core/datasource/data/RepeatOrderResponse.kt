package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Items stay raw JsonObject, so their fields are not checked on decode.
 */
@Serializable
data class RepeatOrderResponse(
    val items: List<JsonObject>? = null
) {

    // JSON text of the first item, or an empty string when there is none.
    fun firstItemString(): String = items?.firstOrNull()?.toString().orEmpty()
}
