/*
 * Support contact settings decoded from JSON, grouping optional email, webim, phone number and web
 * view configuration.
 */
package com.obsazo.taxi.rides.core.data.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a key missing from the JSON decodes to null instead of failing.
 */
@Serializable
data class SupportConfigData(
    @SerialName("email")
    val emailData: EmailConfigData? = null,
    @SerialName("webim_configuration")
    val webimConfiguration: SupportWebimConfig? = null,
    @SerialName("phone_number")
    val phoneNumber: String? = null,
    @SerialName("webview")
    val webViewConfig: WebViewConfig? = null,
)
