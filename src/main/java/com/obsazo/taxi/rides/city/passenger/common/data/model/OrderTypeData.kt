/*
 * Describes an order type with its display texts and a map of option entries.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isVertical, imageUrl (key "img"), deeplink and optionsHint default to null when absent. The
 * options map, keyed by string, is required.
 */
@Serializable
data class OrderTypeData(
    val id: Long,
    val name: String,
    val title: String,
    val description: String,
    @SerialName("is_vertical") val isVertical: Boolean? = null,
    @SerialName("img") val imageUrl: String? = null,
    val deeplink: String? = null,
    @SerialName("options_hint") val optionsHint: String? = null,
    val options: Map<String, OptionInfoData>,

    )
