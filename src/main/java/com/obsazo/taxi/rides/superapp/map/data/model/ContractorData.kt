/*
 * Serializable contractor position by id, with an optional heading.
 */
package com.obsazo.taxi.rides.superapp.map.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ContractorData(
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val heading: Double?

)
