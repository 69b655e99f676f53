/*
 * Holds raw JSON items, null if absent; as a data class, its equality and hashing compare items.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.json.JsonObject

@kotlinx.serialization.Serializable
data class GetLastOffersResponse(
    val items: List<JsonObject>? = null,
)
