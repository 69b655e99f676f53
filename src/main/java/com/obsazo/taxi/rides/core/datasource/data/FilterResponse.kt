/*
 * Decodes a JSON object with an optional id and title, each null when absent.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.Serializable

@Serializable
data class FilterResponse(
    val id: Int? = null,
    val title: String? = null
)
