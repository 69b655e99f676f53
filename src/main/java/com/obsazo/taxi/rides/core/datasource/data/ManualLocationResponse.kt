/*
 * Serializable flag whose enabled value stays null when the input lacks it.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.Serializable

@Serializable
data class ManualLocationResponse(
    val enabled: Boolean? = null,
)
