package app.resources

import android.widget.TextView

fun TextView.applyTextAppearance(textStyle: Int) {
    // The context-free setTextAppearance(int) needs API 23 or newer.
    setTextAppearance(textStyle)
}
