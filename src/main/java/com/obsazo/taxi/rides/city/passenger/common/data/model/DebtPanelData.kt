/*
 * Serializable pair of title and button strings, both required when decoding.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DebtPanelData(
    val title: String,
    val button: String,
)
