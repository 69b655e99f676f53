package util

import android.content.Context
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment

/**
 * A touch on the dialog's own view outside its focused field hides the soft keyboard and clears the
 * focus. The touch is not consumed, so the views under it still get their clicks.
 */
fun DialogFragment.dismissKeyboardOnClickOutside() {
    view?.setOnTouchListener { touched, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {
            val focused = dialog?.currentFocus ?: activity?.currentFocus
            if (focused != null) {
                val imm = touched.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(focused.windowToken, 0)
                focused.clearFocus()
            }
        }
        false
    }
}
