/*
 * Wraps a kotlinx-serialized list of AuthorizationData; items falls back to null when the field is
 * absent.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.data.network

import com.obsazo.taxi.rides.legacy.feature.auth.data.model.AuthorizationData
import kotlinx.serialization.Serializable

@Serializable
data class AuthorizationResponse(
    val items: List<AuthorizationData>? = null
)
