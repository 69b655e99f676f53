/*
 * Serializable wrapper whose optional item list decodes to null when the key is absent.
 */
package com.obsazo.taxi.rides.core.data.data.city

import kotlinx.serialization.Serializable

@Serializable
data class CityResponse (
    val items: List<CityItemData>? = null)
