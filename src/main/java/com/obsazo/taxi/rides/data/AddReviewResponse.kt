/*
 * Kotlinx-serializable reply carrying one optional integer code, which is null when the field is
 * missing.
 */
package com.obsazo.taxi.rides.data

import kotlinx.serialization.Serializable

@Serializable
data class AddReviewResponse(
    val code: Int? = null
)
