/*
 * Immutable view state for the enter-code screen, split into nested data classes so the fragment
 * can compare and redraw each slice separately.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.ui.facelift.enter_code

import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import com.obsazo.taxi.rides.core.ui.edit_text.CodeEditText

data class AuthorizationEnterCodeViewState(
    val subtitleViewState: SubtitleViewState,
    val resendCodeViewState: ResendCodeViewState,
    val codeState: CodeState,
    val isOverlayVisible: Boolean,
) : ViewState {

    /**
     * A false needToUpdateSubtitle tells the fragment to keep the subtitle it already shows.
     */
    data class SubtitleViewState(
        val text: CharSequence,
        val contentDescription: String,
        val needToUpdateSubtitle: Boolean,
    )

    data class ResendCodeViewState(
        val isResendButtonVisible: Boolean,
        val isLoaderVisible: Boolean,
        val timerText: String,
    )

    data class CodeState(
        val code: String,
        val codeEditTextState: CodeEditText.CodeState
    )
}
