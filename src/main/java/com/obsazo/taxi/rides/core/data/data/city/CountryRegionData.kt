/*
 * Serializable id and name, both nullable, each defaulting to null when absent.
 */
package com.obsazo.taxi.rides.core.data.data.city

import kotlinx.serialization.Serializable

@Serializable
data class CountryRegionData (
    val id: Int? = null,
    val name: String? = null
)
