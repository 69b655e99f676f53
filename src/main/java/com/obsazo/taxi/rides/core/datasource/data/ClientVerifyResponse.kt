/*
 * Carries optional title, text, button label and link from a reply; missing keys become null.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClientVerifyResponse(
    val title: String? = null,
    val text: String? = null,
    @SerialName("button_text") val buttonText: String? = null,
    val url: String? = null,
)
