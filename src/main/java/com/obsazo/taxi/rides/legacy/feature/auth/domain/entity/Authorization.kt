/*
 * Immutable data holder for an authorization step: two phone strings, a mode and a title, plus
 * nested groups for the code input, the resend timer and the onboarding text, with equality and
 * copy generated by the data classes.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.domain.entity

data class Authorization(
    val fullPhone: String,
    val phone: String,
    val mode: String,
    val title: String,
    val code: Code,
    val resend: Resend,
    val onboarding: Onboarding
) {
    data class Code(
        val placeholder: String,
        val link: String,
        val linkText: String,
        val showInput: Boolean
    )

    data class Resend(
        val text: String,
        val timer: String,
        val timeout: Int
    )

    data class Onboarding(
        val mainText: String,
        val buttonText: String
    )

    companion object {
        const val MODE_REQUEST = "request"
    }
}
