/*
 * Serializable group of elements under a header; neither field has a default.
 */
package com.obsazo.taxi.rides.feature.contractor_earnings.data.order_details.models

import kotlinx.serialization.Serializable

@Serializable
internal data class ChildData(
    val elements: List<ElementData>,
    val header: String,
)
