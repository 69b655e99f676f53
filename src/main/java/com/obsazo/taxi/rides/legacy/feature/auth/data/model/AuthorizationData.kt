/*
 * Carries authorization step data decoded from JSON, nesting the code-entry, resend and onboarding
 * blocks; every property is null when its key is absent.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthorizationData(
    @SerialName("phone")
    val fullPhone: String? = null,
    @SerialName("phone_without_country_code")
    val phone: String? = null,
    val mode: String? = null,
    val title: String? = null,
    val code: AuthorizationCodeData? = null,
    val resend: AuthorizationResendData? = null,
    val onboarding: OnboardingData? = null
)
