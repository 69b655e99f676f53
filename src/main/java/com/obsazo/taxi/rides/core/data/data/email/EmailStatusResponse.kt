/*
 * Serializable email status reply that keeps the status as a raw string beside the screen data.
 */
package com.obsazo.taxi.rides.core.data.data.email

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailStatusResponse(
    val status: String? = null,
    @SerialName("email_verify_screens")
    val emailVerifyScreensData: EmailVerifyScreensData? = null
)
