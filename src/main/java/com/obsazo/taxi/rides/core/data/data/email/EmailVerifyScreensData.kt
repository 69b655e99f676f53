/*
 * Holds the texts and the resend delay for the email verification screens, decoded from JSON by
 * kotlinx.serialization, with snake_case keys mapped to the camelCase properties.
 */
package com.obsazo.taxi.rides.core.data.data.email

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a JSON object that lacks any of these keys still decodes,
 * and callers must handle each value being absent.
 */
@Serializable
data class EmailVerifyScreensData(
    val title: String? = null,
    val description: String? = null,
    @SerialName("button_name") val buttonName: String? = null,
    @SerialName("resend_text") val resendText: String? = null,
    @SerialName("resend_time_sec") val resendTimeSec: Int? = null,
    @SerialName("resend_button_name") val resendButtonName: String? = null,
    @SerialName("verify_title") val verifyTitle: String? = null,
    @SerialName("verify_description") val verifyDescription: String? = null,
)
