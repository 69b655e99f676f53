package com.obsazo.taxi.rides.feature.widgets_core.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.common.dpToPx
import kotlin.math.ceil

class ShrinkLongWordsTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyle) {

    companion object

    /**
     * The first pass cuts in proportion to the overflow, then one character per call. A 20-char
     * word at 200px with a 150px limit loses ceil(20*50/200) = 5 chars.
     */
    private fun shrinkWord(word: String, maxLimit: Float, isFirstTime: Boolean): String {
        val len = paint.measureText(word)
        val diff = len - maxLimit
        val newLength = word.length - (if (isFirstTime) ceil(word.length * diff / len).toInt() else 1)
        return when {
            len > maxLimit -> shrinkWord(word.substring(0, newLength), maxLimit, false)
            else -> word
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Leaves room for the appended ellipsis plus 2dp.
        val maxLimit = measuredWidth - resources.dpToPx(2f) - paint.measureText("…")
        val text = text.split(' ').fold("") { result, item ->
            val measuredItem = paint.measureText(item)
            when {
                // Only words wider than the whole view are shortened. Others are kept as they are.
                measuredItem > measuredWidth -> result + shrinkWord(item, maxLimit, true) + "…"
                else -> result + item
            } + " "
        }.trim()
        setText(text)
    }

}
