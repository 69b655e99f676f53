/*
 * Holds three required strings; decoding fails if any key is missing.
 */
package com.obsazo.taxi.rides.city.common.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PayloadData(
    val title: String,
    val text: String,
    val url: String,
)
