/*
 * Shows a bottom-sheet input for an entrance value, prefilled from the ARG_ENTRANCE argument, and
 * hands the trimmed text to a subclass when the user submits. Subclasses supply the EditText and
 * the submit target. onViewCreated attaches a watcher that strips a leading zero and reports
 * validity, and an editor action that submits. The value counts as valid when ARG_REQUIRED is
 * false or the field holds non-blank text.
 */
package com.obsazo.taxi.rides.city.passenger.entrance_dialog.base

import app.common.setEditorActionListener
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment

abstract class BaseEntranceDialogFragment : BaseBottomSheetDialogFragment() {

    companion object {
        const val ARG_ENTRANCE = "ARG_ENTRANCE"
        const val ARG_REQUIRED = "ARG_REQUIRED"
    }

    /**
     * Read lazily, on first use in onViewCreated. A missing key or a non-String value throws
     * instead of falling back to a default.
     */
    private val entrance by lazy {
        val value = requireArguments().get(ARG_ENTRANCE)
            ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"$ARG_ENTRANCE\"")
        value as? String
            ?: throw ClassCastException("Can't cast an argument with the key \"$ARG_ENTRANCE\" to ${String::class.java}")
    }
    private val required by lazy {
        val value = requireArguments().get(ARG_REQUIRED)
            ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"$ARG_REQUIRED\"")
        value as? Boolean
            ?: throw ClassCastException("Can't cast an argument with the key \"$ARG_REQUIRED\" to ${Boolean::class.javaObjectType}")
    }

    override val hasKeyboardSupport = true

    abstract val inputField: EditText

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(inputField) {
            // "0" stands for an empty entrance
            entrance.takeIf { it != "0" }?.let { value ->
                setText(value)
                // Puts the cursor after the prefilled text so typing appends to it.
                setSelection(value.length)
            }
            requestFocus()
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // If user want to input, for ex, "020" -> only "20" should be adopted
                    s.toString().takeIf {
                        it.startsWith("0")
                    }?.let {
                        // setText re-enters this watcher, so each pass drops one zero until none
                        // lead: "007" becomes "07", then "7".
                        setText(it.substring(startIndex = 1))
                    }
                    onValidityChanged(required.not() || inputField.text.isNotBlank())
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })
            setEditorActionListener { _, actionId, keyEvent ->
                if (keyEvent.keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_DOWN ||
                    actionId == EditorInfo.IME_ACTION_DONE
                ) {
                    submit()
                    return@setEditorActionListener true
                }
                return@setEditorActionListener false
            }
            // Reports the initial state once, so a required field that starts empty is flagged
            // invalid before any edit.
            onValidityChanged(required.not() || inputField.text.isNotBlank())
        }
    }

    fun submit() {
        submitEntrance(inputField.text.toString().trim())
        // Runs after submitEntrance. The allowing-state-loss variant does not throw if the
        // fragment state has already been saved.
        dismissAllowingStateLoss()
    }

    protected abstract fun submitEntrance(entrance: String)

    protected open fun onValidityChanged(isValid: Boolean) = Unit
}
