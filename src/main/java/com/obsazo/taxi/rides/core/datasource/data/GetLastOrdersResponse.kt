/*
 * Holds the decoded JSON of a last-orders reply, with user, payment and notification flags, the
 * sort mode, order radius, filter id, order items and multibid data.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every property defaults to null, so a key missing from the JSON decodes as null, and each entry
 * in items stays a raw JsonObject with no fixed shape.
 */
@Serializable
data class GetLastOrdersResponse(
    @SerialName("id") val userId: String? = null,
    @SerialName("paid") val isPaid: Boolean? = null,
    val status: String? = null,
    @SerialName("geoenabled") val isGeoEnabled: Boolean? = null,
    @SerialName("notify_city") val isNotifyCity: Boolean? = null,
    @SerialName("notify_truck") val isNotifyTruck: Boolean? = null,
    @SerialName("sort") val sortingMode: String? = null,
    @SerialName("orderradius") val orderRadius: Int? = null,
    @SerialName("notify_autobid") val isNotifyAutoBid: Boolean? = null,
    @SerialName("filter_id") val filterId: Int? = null,
    val items: List<JsonObject>? = null,
    @SerialName("multibid") val multibidResponse: MultibidResponse? = null,
)
