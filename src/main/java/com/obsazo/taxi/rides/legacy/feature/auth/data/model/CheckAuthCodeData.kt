/*
 * Kotlinx-serializable result of a code check; id, username and token default to null.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CheckAuthCodeData(
    val id: String? = null,
    val username: String? = null,
    val token: String? = null,
)
