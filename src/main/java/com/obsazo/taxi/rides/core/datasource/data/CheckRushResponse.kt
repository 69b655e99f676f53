/*
 * Serializable holder for the is_rush JSON field, read into the nullable Int isRush.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CheckRushResponse(
    @SerialName("is_rush") val isRush: Int? = null
)
