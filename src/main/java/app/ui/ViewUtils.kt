/*
 * Reads status bar height, shows or hides the keyboard, converts dp to px, lists values only when
 * none is null, and drops clicks arriving too soon after another.
 */
package app.ui

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.inputmethod.InputMethodManager
import logging.Logger as Logger2

private const val DEFAULT_DEBOUNCE_MS = 500L

fun Context.getStatusBarHeight(): Int {
    val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
    return runCatching {
        if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
    }.onFailure { Logger2.d(it) }.getOrDefault(0)
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun listOfNonNull(vararg elements: Any?): List<Any?>? {
    // Null if any element is null; no arguments give an empty list.
    return elements.takeIf { elements.all { it != null } }?.asList()
}

fun View.setOnDebouncedClickListener(debounceMs: Long = DEFAULT_DEBOUNCE_MS, clickListener: (View) -> Unit) {
    setOnClickListener { view -> dispatchDebouncedClick(debounceMs, clickListener, this) }
}

/**
 * Shared by every debounced view, so one view's click suppresses clicks on all others within the
 * window.
 */
private var lastClickTime = 0L

private fun dispatchDebouncedClick(debounceMs: Long, listener: (View) -> Unit, view: View) {
    val now = System.currentTimeMillis()
    // Example: last click at 1000, now 1300, window 500: the click is ignored; a negative gap
    // passes.
    if (now - lastClickTime in 0..debounceMs) return
    lastClickTime = now
    listener(view)
}

fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Converts a float value from Density-independent Pixels (dp) to raw Pixels (px). */
fun Float.dpToPx(): Float {
    val metrics = Resources.getSystem().displayMetrics
    return this * metrics.density
}
