/*
 * Serializable options response with an optional title, text and list of options, each option
 * pairing text with a params map.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.Serializable

sealed interface HighrateResponse {

    @Serializable
    data class Options(
        val title: String? = null,
        val text: String? = null,
        val options: List<Option>? = null
    ) : HighrateResponse

    @Serializable
    data class Option(
        val text: String? = null,
        val params: Map<String, JsonElement>? = null
    )
}
