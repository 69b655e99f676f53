/*
 * Serializable wrapper for one status string, which must be present when decoding.
 */
package com.obsazo.taxi.rides.city.common.data.model

import kotlinx.serialization.Serializable

@Serializable
data class JobData(
    val status: String,
)
