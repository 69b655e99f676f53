/*
 * Serializable review tag carrying a list of integer ratings, text and an optional id.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ReviewTagData(
    val ratings: List<Int>,
    val text: String,
    val id: Int? = null
)
