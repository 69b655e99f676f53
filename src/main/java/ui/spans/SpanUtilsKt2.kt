/*
 * Makes the first case-insensitive occurrence of a string clickable, calling the listener on tap;
 * the text is unchanged when the string is absent.
 */
package ui.spans

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

fun SpannableString.setClickableSpan(string: String, listener: () -> Unit) {
    indexOf(string, 0, true).takeIf { it != -1 }?.let { start ->
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener()
            }

            override fun updateDrawState(ds: TextPaint) {
                // The link takes the text's own colour, so only the underline marks it.
                ds.linkColor = ds.color
                ds.isUnderlineText = true
            }
        }, start, start + string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
