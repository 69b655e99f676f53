/*
 * Serializable reply that carries only the verification screen data, which is null when its key is
 * absent.
 */
package com.obsazo.taxi.rides.core.data.data.email

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailVerifyScreenResponse(
    @SerialName("email_verify_screens")
    val emailVerifyScreens: EmailVerifyScreensData? = null
)
