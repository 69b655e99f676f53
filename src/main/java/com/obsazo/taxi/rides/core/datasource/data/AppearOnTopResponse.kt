/*
 * Serializable payload: optional required flag and title, null when absent.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.Serializable

@Serializable
data class AppearOnTopResponse(
    val required: Boolean? = null,
    val title: String? = null,
)
