/*
 * Deserializes a payload with one optional title, null when absent.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.Serializable

@Serializable
data class PhotoControlCheckStatusResponse(
    val title: String? = null
)
