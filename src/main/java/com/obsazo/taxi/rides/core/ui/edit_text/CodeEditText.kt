package com.obsazo.taxi.rides.core.ui.edit_text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The field for a confirmation code. Its state follows the check of the entered code: while the
 * code is checked, and once it is accepted, the field takes no input; a rejected code marks the
 * field (selected) until the user types again. Backgrounds and text colours follow through
 * state lists (enabled, activated for success, selected for failure).
 */
class CodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    enum class CodeState { INPUT, LOADING, SUCCESS, FAIL }

    private var codeState = CodeState.INPUT

    fun getState(): CodeState = codeState

    fun setState(state: CodeState) {
        if (codeState == state) return
        codeState = state
        isEnabled = state != CodeState.LOADING && state != CodeState.SUCCESS
        isActivated = state == CodeState.SUCCESS
        isSelected = state == CodeState.FAIL
        refreshDrawableState()
    }
}
