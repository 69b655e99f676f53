/*
 * Serializable text and style pair; neither has a default, so decoding needs both keys.
 */
package com.obsazo.taxi.rides.city.common.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CityTagData(
    val text: String,
    val style: String
)
