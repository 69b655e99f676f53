/*
 * Kotlinx-serializable description of an option, with optional min/max bounds and a required flag;
 * any missing key decodes as null.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.model

import kotlinx.serialization.Serializable

@Serializable
data class OptionInfoData(
    val title: String? = null,
    val description: String? = null,
    val min: Int? = null,
    val max: Int? = null,
    val required: Boolean? = null
)
