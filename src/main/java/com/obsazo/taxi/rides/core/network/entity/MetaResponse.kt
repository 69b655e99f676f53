/*
 * Holds optional code, message, title and reason fields, each null when the JSON omits it.
 */
package com.obsazo.taxi.rides.core.network.entity

import kotlinx.serialization.Serializable

@Serializable
data class MetaResponse(
    val code: Int? = null,
    val message: String? = null,
    val title: String? = null,
    val reason: String? = null
)
