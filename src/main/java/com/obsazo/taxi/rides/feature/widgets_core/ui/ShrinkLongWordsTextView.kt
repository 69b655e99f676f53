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
        val newLength = (word.length - (if (isFirstTime) ceil(word.length * diff / len).toInt() else 1)).coerceAtLeast(0)
        return when {
            // A view narrower than the ellipsis leaves the word empty.
            len > maxLimit && word.isNotEmpty() -> shrinkWord(word.substring(0, newLength), maxLimit, false)
            else -> word
        }
    }

    /**
     * The text as callers set it. onMeasure shortens from it, so words come back whole when the
     * view gets wider.
     */
    private var fullText: CharSequence? = null

    override fun setText(text: CharSequence?, type: BufferType?) {
        fullText = text
        super.setText(text, type)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The width the full text gets: a word wider than the view makes a wrap_content view take
        // all the spec allows. The shown text may be shortened and measure narrower.
        val viewWidth = when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.AT_MOST -> MeasureSpec.getSize(widthMeasureSpec)
            else -> measuredWidth
        }
        // Leaves room for the appended ellipsis plus 2dp.
        val maxLimit = viewWidth - resources.dpToPx(2f) - paint.measureText("…")
        val text = (fullText ?: text).split(' ').fold("") { result, item ->
            val measuredItem = paint.measureText(item)
            when {
                // Only words wider than the whole view are shortened. Others are kept as they are.
                measuredItem > viewWidth -> result + shrinkWord(item, maxLimit, true) + "…"
                else -> result + item
            } + " "
        }.trim()
        // Set only on a change, as setText requests another layout. super keeps fullText.
        if (text != this.text.toString()) super.setText(text, BufferType.NORMAL)
    }

}
