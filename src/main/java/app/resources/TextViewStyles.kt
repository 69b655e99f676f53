package app.resources

import android.widget.TextView

fun TextView.applyTextAppearance(textStyle: Int) {
    // The context-free setTextAppearance(int) needs API 23 or newer.
    setTextAppearance(textStyle)
}

/**
 * The same call for callers that name the view as an argument.
 */
object TextViewStyles {
    @JvmStatic
    fun applyTextAppearance(view: TextView, textStyle: Int) = view.applyTextAppearance(textStyle)
}
