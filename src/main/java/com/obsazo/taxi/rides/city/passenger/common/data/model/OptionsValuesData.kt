/*
 * Serializable set of ride option values under fixed JSON keys, such as extra_seats for
 * extraSeats; every field defaults to null, so a payload may carry any subset of them.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.model

import com.obsazo.taxi.rides.city.common.data.model.ValueData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OptionsValuesData(
    @SerialName("entrance") val entrance: ValueData? = null,
    @SerialName("comment") val comment: ValueData? = null,
    @SerialName("pet") val pet: ValueData? = null,
    @SerialName("extra_seats") val extraSeats: ValueData? = null,
    @SerialName("text_items") val textItems: List<String>? = null
)
