package util

import android.view.MotionEvent
import androidx.fragment.app.DialogFragment
import app.common.hideKeyboard

/**
 * A touch on the dialog's own view outside its focused field hides the soft keyboard and clears the
 * focus. The touch is not consumed, so the views under it still get their clicks.
 */
fun DialogFragment.dismissKeyboardOnClickOutside() {
    view?.setOnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {
            val focused = dialog?.currentFocus ?: activity?.currentFocus
            if (focused != null) {
                focused.hideKeyboard()
                focused.clearFocus()
            }
        }
        false
    }
}
