/*
 * Serializable list of id and name entries; the list is null when the key is absent.
 */
package com.obsazo.taxi.rides.core.data.data.city

import kotlinx.serialization.Serializable

@Serializable
data class NearCitiesResponse (val items: List<CountryRegionData>? = null)
