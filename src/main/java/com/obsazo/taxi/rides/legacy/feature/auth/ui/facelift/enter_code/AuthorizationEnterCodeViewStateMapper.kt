/*
 * Turns an AuthorizationState into the enter-code view state and resolves the text templates
 * through ResourceProvider. The subtitle, resend and code slices are built independently from the
 * same state, and overlay visibility is taken from the loader flag. The subtitle is either a
 * supplied title or a sentence with the phone number in bold. The resend slice shows a countdown
 * or the resend button, depending on the remaining seconds.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.ui.facelift.enter_code

import android.graphics.Typeface
import android.telephony.PhoneNumberUtils
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import app.ride.api.ResourceProvider
import authorization.AuthorizationState
import com.obsazo.taxi.rides.legacy.feature.auth.ui.facelift.enter_code.AuthorizationEnterCodeViewState.CodeState
import com.obsazo.taxi.rides.legacy.feature.auth.ui.facelift.enter_code.AuthorizationEnterCodeViewState.ResendCodeViewState
import com.obsazo.taxi.rides.legacy.feature.auth.ui.facelift.enter_code.AuthorizationEnterCodeViewState.SubtitleViewState
import app.common.emptyString
import app.result.StringRes

internal object AuthorizationEnterCodeViewStateMapper {

    fun toViewState(
        state: AuthorizationState,
        resourceManagerApi: ResourceProvider,
    ): AuthorizationEnterCodeViewState {
        val subtitleViewState = buildSubtitleViewState(state, resourceManagerApi)
        val resendCodeViewState = buildResendCodeViewState(state, resourceManagerApi)
        val codeState = buildCodeState(state)

        return AuthorizationEnterCodeViewState(
            subtitleViewState,
            resendCodeViewState,
            codeState,
            state.loader.isLoading
        )
    }

    private fun buildSubtitleViewState(
        authorizationState: AuthorizationState,
        resourceProvider: ResourceProvider,
    ): SubtitleViewState {
        val authorization = authorizationState.authorization
        // A non-empty title wins and serves as both the visible text and the content description.
        // In both branches the subtitle is refreshed unless the mode is exactly "request", and a
        // null authorization counts as not "request".
        return if (authorization?.title?.isNotEmpty() == true) {
            SubtitleViewState(
                authorization.title,
                authorization.title,
                authorization.mode != "request"
            )
        } else {
            buildPhoneSubtitle(
                resourceProvider.getString(
                    StringRes.phoneSubtitleTemplate
                ), authorizationState
            )
        }
    }

    private fun buildResendCodeViewState(
        authorizationState: AuthorizationState,
        resourceProvider: ResourceProvider,
    ): ResendCodeViewState {
        // With 45 seconds left, the button is hidden and the timer shows the template with {time}
        // replaced by 45. At 0 or below, the button shows and the timer text is empty. The loader
        // flag here is the same one that drives the overlay.
        return ResendCodeViewState(
            authorizationState.seconds <= 0L,
            authorizationState.loader.isLoading,
            if (authorizationState.seconds <= 0L) String.emptyString()
            else buildTimerText(resourceProvider, authorizationState)
        )
    }

    private fun buildCodeState(authorizationState: AuthorizationState): CodeState {
        return CodeState(authorizationState.code, authorizationState.authCodeState)
    }

    private fun buildPhoneSubtitle(
        subtitleTemplate: String,
        authorizationState: AuthorizationState,
    ): SubtitleViewState {
        val phoneNumber = "${authorizationState.country.phoneCode} ${authorizationState.phoneWithoutCode}"
        // If formatNumber returns null, the raw "code number" string is shown unformatted.
        val formattedPhoneNumber = PhoneNumberUtils.formatNumber(phoneNumber, authorizationState.country.iso2) ?: phoneNumber
        val template = subtitleTemplate.replace("{phone}", formattedPhoneNumber)
        val spannableString = SpannableString(template)
        // The bold range comes from searching the filled template for the number's first
        // occurrence. If it starts at index 20 and is 15 characters long, the span covers indexes
        // 20 to 34.
        val boldStart = template.indexOf(formattedPhoneNumber)
        val boldEnd = boldStart + formattedPhoneNumber.length
        spannableString.setSpan(StyleSpan(Typeface.BOLD), boldStart, boldEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return SubtitleViewState(
            spannableString,
            spannableString.toString(),
            authorizationState.authorization?.mode != "request"
        )
    }

    private fun buildTimerText(
        resourceProvider: ResourceProvider,
        authorizationState: AuthorizationState,
    ): String {
        val timerTemplate = resourceProvider.getString(StringRes.resendTimerTemplate)
        return timerTemplate.replace("{time}", authorizationState.seconds.toString())
    }
}
