/*
 * Holds an optional status, text and LocationsResponse list; any missing JSON key leaves that
 * field null.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.Serializable

@Serializable
data class SetManualLocationResponse(
    val status: String? = null,
    val text: String? = null,
    val location: List<LocationsResponse>? = null,
)
