package ui

import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/**
 * Prepares the window of a text-input dialog: it resizes with the soft keyboard, so the input and
 * the buttons under it stay in sight, and a touch outside the dialog closes it.
 */
fun setupDialog(fragment: DialogFragment) {
    val dialog = fragment.dialog ?: return
    dialog.setCanceledOnTouchOutside(true)
    dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}
