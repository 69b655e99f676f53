/*
 * Serializable debt banner text, where both the title and subtitle keys must be present.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DebtBannerData(
    val title: String,
    val subtitle: String,
)
