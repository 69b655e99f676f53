/*
 * Describes the code-entry block of authorization, decoded from JSON; every property defaults to
 * null, so absent keys still decode.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthorizationCodeData(
    val placeholder: String? = null,
    val link: String? = null,
    @SerialName("link_text")
    val linkText: String? = null,
    @SerialName("show_input")
    val showInput: Boolean? = null
)
