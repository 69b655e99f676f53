/*
 * Wraps a required meta object, so decoding fails when the JSON lacks it.
 */
package com.obsazo.taxi.rides.core.network.entity

import kotlinx.serialization.Serializable

@Serializable
data class ServerErrorResponse(
    val meta: MetaResponse
)
