/*
 * Hides the soft keyboard for the activity's focused view after a 300 ms delay. The optional
 * callback is then invoked once. With no activity or no focused view, the callback fires
 * immediately and nothing is hidden.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardHelper {

    interface OnCompleteCallback {
        fun onComplete()
    }

    fun hideKeyboard(activity: Activity?, callback: OnCompleteCallback?) {
        if (activity == null) {
            callback?.onComplete()
            return
        }
        val focusView = activity.currentFocus
        if (focusView == null) {
            callback?.onComplete()
            return
        }
        focusView.postDelayed({ hideKeyboardAndComplete(activity, focusView, callback) }, 300L)
    }

    private fun hideKeyboardAndComplete(activity: Activity, focusView: View, callback: OnCompleteCallback?) {
        // If the service is not an InputMethodManager, nothing is hidden, but the callback still
        // runs.
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(focusView.windowToken, 0)
        callback?.onComplete()
    }
}
