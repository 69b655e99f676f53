/*
 * Serializable push message pairing action and module strings with a PayloadData body.
 */
package com.obsazo.taxi.rides.city.common.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PushData(
    val action: String,
    val module: String,
    val data: PayloadData
)
