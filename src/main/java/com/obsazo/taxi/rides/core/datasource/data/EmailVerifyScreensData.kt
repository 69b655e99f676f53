/*
 * Carries the texts and resend timing for the email verification screens, read from snake_case
 * JSON keys through SerialName.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a reply that leaves out any key still decodes.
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
