/*
 * Pairs an untyped order JSON object with a typed tender, each null when absent.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class GetTendersItemResponse(
    val order: JsonObject? = null,
    val tender: TenderResponse? = null,
)
