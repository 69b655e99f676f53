/*
 * Kotlinx-serializable resend details; each field defaults to null when absent from the input.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AuthorizationResendData(
    val text: String? = null,
    val timer: String? = null,
    val timeout: Int? = null
)
