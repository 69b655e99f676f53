/*
 * Describes feed filter settings; the JSON key filters is read into orderTypes, and both fields
 * default to null.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeedFiltersResponse(
    @SerialName("filters") val orderTypes: List<FilterResponse>? = null,
    @SerialName("manual_location") val manualLocation: ManualLocationResponse? = null,
)
