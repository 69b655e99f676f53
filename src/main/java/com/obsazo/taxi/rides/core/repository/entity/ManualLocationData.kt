/*
 * Serializable status and text with a LocationsData list that defaults to empty, never null.
 */
package com.obsazo.taxi.rides.core.repository.entity

import kotlinx.serialization.Serializable

@Serializable
data class ManualLocationData(
        val status: String? = null,
        val text: String? = null,
        val locations: List<LocationsData> = emptyList()
)
