/*
 * Decodes optional JSON strings main_text and button_text; a missing key leaves its field null.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OnboardingData(
    @SerialName("main_text") val mainText: String? = null,
    @SerialName("button_text") val buttonText: String? = null
)
