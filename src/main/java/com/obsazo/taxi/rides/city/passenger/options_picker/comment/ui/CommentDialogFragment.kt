/*
 * Shows a bottom sheet where the user edits a text comment, then reports the outcome to the parent
 * fragment under a single result key. newInstance packs the comment, hint, flow flag, optional
 * title and length limit into the arguments, and the delegates at the bottom read them lazily.
 * Because of that, they must not be read before the arguments are set. Saving sends the trimmed
 * text; cancelling, or pressing back in the options flow, sends the key with no comment value.
 */
package com.obsazo.taxi.rides.city.passenger.options_picker.comment.ui

import android.os.Bundle
import android.text.InputFilter
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.common.sendParentFragmentResult
import app.common.setDebouncedClickListener
import com.obsazo.taxi.rides.city.passenger.options_picker.R
import com.obsazo.taxi.rides.city.passenger.options_picker.databinding.OptionsPickerCommentDialogBinding
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import ui.dismiss.DismissReason

private const val ARG_HINT = "ARG_HINT"
private const val ARG_COMMENT = "ARG_COMMENT"
private const val ARG_IS_IN_OPTIONS_FLOW = "ARG_IS_IN_OPTIONS_FLOW"
private const val ARG_TITLE = "ARG_TITLE"
private const val ARG_TEXT_LIMIT = "ARG_TEXT_LIMIT"
/**
 * Serves both as the request key and as the bundle key under which the saved text travels.
 */
private const val RESULT_OPTIONS_PICKER_COMMENT_DIALOG = "RESULT_OPTIONS_PICKER_COMMENT_DIALOG"

internal class CommentDialogFragment : BaseBottomSheetDialogFragment() {

    override val layoutRes = R.layout.options_picker_comment_dialog
    override val hasKeyboardSupport = true

    private val bindingDelegate = ViewBindingDelegate(this, OptionsPickerCommentDialogBinding::class)
    private val binding by bindingDelegate

    /**
     * Resolved on first access, so a missing argument throws in onViewCreated rather than at
     * construction.
     */
    private val hint by requiredArgument<String>(ARG_HINT)
    private val comment by requiredArgument<String>(ARG_COMMENT)
    private val inOptionsFlow by requiredArgument<Boolean>(ARG_IS_IN_OPTIONS_FLOW)
    private val title by optionalArgument<String>(ARG_TITLE)
    private val textLimit by optionalArgument<Int>(ARG_TEXT_LIMIT)

    override fun onCancelAttempt(reason: DismissReason): Boolean {
        // Reports a result with no comment value before the base class decides whether the cancel
        // goes ahead.
        sendParentFragmentResult(RESULT_OPTIONS_PICKER_COMMENT_DIALOG)
        return super.onCancelAttempt(reason)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            title?.let {
                if (it.isNotBlank()) {
                    tvSheetTitle.setTitle(it)
                }
            }

            if (inOptionsFlow) {
                root.setBackButtonVisible(inOptionsFlow)
                // Back behaves like cancel, then closes even if the state has already been saved.
                root.setOnBackClickListener {
                    sendParentFragmentResult(RESULT_OPTIONS_PICKER_COMMENT_DIALOG)
                    dismissAllowingStateLoss()
                }
            }

            optionsPickerCommentButtonSave.setDebouncedClickListener {
                // The text is trimmed before sending, so "  hi " arrives as "hi" and a blank field
                // yields an empty string.
                sendParentFragmentResult(
                    RESULT_OPTIONS_PICKER_COMMENT_DIALOG,
                    RESULT_OPTIONS_PICKER_COMMENT_DIALOG to bindingCommentDialogEditText.text
                        .trim()
                        .toString()
                )
                dismissAllowingStateLoss()
            }

            bindingCommentDialogEditText.apply {
                hint = this@CommentDialogFragment.hint

                textLimit?.let {
                    // Replaces every filter the field had with this one length cap, which also
                    // limits restored or pasted text.
                    filters = arrayOf(InputFilter.LengthFilter(it))
                }

                // The initial comment is only filled in on first creation
                if (savedInstanceState == null) {
                    setText(comment)
                    // Puts the cursor after the prefilled text.
                    setSelection(text.length)
                }

                // While a finger is down, the grandparent view is stopped from intercepting moves,
                // so the field can scroll its own text; this is released on ACTION_UP. Returning
                // false leaves the touch to the EditText.
                setOnTouchListener { view, event ->
                    view.parent.parent.requestDisallowInterceptTouchEvent(true)
                    if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        view.parent.parent.requestDisallowInterceptTouchEvent(false)
                    }
                    false
                }

                requestFocus()
            }
        }
    }

    companion object {
        fun newInstance(
            comment: String,
            hint: String,
            isInOptionsFlow: Boolean = false,
            title: String? = null,
            textLimit: Int? = null,
        ) = CommentDialogFragment().apply {
            // Null title or limit values are stored as nulls, which optionalArgument reads back as
            // null.
            arguments = bundleOf(
                ARG_COMMENT to comment,
                ARG_HINT to hint,
                ARG_IS_IN_OPTIONS_FLOW to isInOptionsFlow,
                ARG_TITLE to title,
                ARG_TEXT_LIMIT to textLimit,
            )
        }
    }
}

// Lazily reads an argument that must be present and of type T
private inline fun <reified T : Any> Fragment.requiredArgument(key: String): Lazy<T> = lazy {
    // A key that is present but holds null also ends up in this exception.
    val value = requireArguments().get(key)
        ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"$key\"")
    // The reified check works on the boxed type, so a Boolean read as String throws here instead
    // of failing later.
    value as? T
        ?: throw ClassCastException("Can't cast an argument with the key \"$key\" to ${T::class.java}")
}

// Lazily reads an argument, null when missing or of another type
private inline fun <reified T : Any> Fragment.optionalArgument(key: String): Lazy<T?> = lazy {
    // Returns null both when the arguments bundle is missing and when the value has another type.
    arguments?.get(key) as? T
}
