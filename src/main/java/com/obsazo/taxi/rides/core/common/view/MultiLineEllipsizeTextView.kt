/*
 * Shortens a multi-line TextView's text and hint to fit within maxLines, with "..." at the start
 * or in the middle depending on the ellipsize setting. On the first draw after a text change,
 * onDraw passes the text to ellipsizeToMaxLines. That method measures the text with buildLayout
 * and hands the overflowing part to ellipsizeStart or ellipsizeMiddle. Those helpers drop words in
 * a loop and re-measure after each drop until the result fits. The textDirty and settingText flags
 * keep the shortened text written back from onDraw from starting another pass.
 */
package com.obsazo.taxi.rides.core.common.view

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MultiLineEllipsizeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Set by onTextChanged and cleared at the end of onDraw's pass, so measuring runs once per
     * text change rather than on every draw.
     */
    private var textDirty = true
    private var settingText = true


    /**
     * Uses the view width minus start and end padding, or maxWidth while the view is not laid out
     * yet (width 0).
     */
    private fun buildLayout(workingText: String): Layout {
        val w = if (this.width == 0) this.maxWidth else this.width
        val builder: StaticLayout.Builder = StaticLayout.Builder.obtain(
            workingText,
            0,
            workingText.length,
            this.paint,
            w - this.paddingStart - this.paddingEnd
        ).setLineSpacing(lineSpacingExtra, lineSpacingMultiplier).setIncludePad(false)
        return builder.build()
    }

    // Alternately drops a word from the start of the tail and from the end of the head until it fits.
    private fun ellipsizeMiddle(firstText: String, secondText: String): String {
        var first = firstText
        var second = secondText
        var removeStart = true
        while (first.isNotEmpty() && second.isNotEmpty() && buildLayout("$first...$second").lineCount > this.maxLines) {
            if (removeStart) {
                var spaceIndex = second.indexOf(' ')
                // A tail with no space loses one character; otherwise its first word and the
                // following space go, e.g. "ab cd" becomes "cd".
                if (spaceIndex == -1) {
                    second = second.substring(1)
                } else {
                    ++spaceIndex
                    second = second.substring(spaceIndex)
                }
            } else {
                val lastSpaceIndex = first.lastIndexOf(' ')
                if (lastSpaceIndex == -1) {
                    first = first.substring(0, first.length - 1)
                } else {
                    first = first.substring(0, lastSpaceIndex)
                }
            }

            removeStart = !removeStart
        }

        return "$first...$second"
    }

    /**
     * Drops the leading word and its space, or one character when no space is left, until "..."
     * plus the rest fits; "one two three" is tried next as "...two three".
     */
    private fun ellipsizeStart(text: String): String {
        var s = text
        while (true) {
            var spaceIndex: Int
            if (buildLayout("...$s").lineCount > this.maxLines) {
                spaceIndex = s.indexOf(32.toChar())
                if (spaceIndex == -1) {
                    s = s.substring(1)
                    continue
                }

                spaceIndex += 1
                s = s.substring(spaceIndex)
                continue
            }

            break
        }

        s = "...$s"
        return s
    }

    private fun ellipsizeToMaxLines(fullText: String): String {
        var wholeText = fullText
        // Text is returned unchanged when maxLines is 1 or less, when it already fits, or when
        // ellipsize is neither START nor MIDDLE.
        if (this.maxLines > 1) {
            val layout = this.buildLayout(fullText)
            val linesCount = layout.lineCount
            if (linesCount > this.maxLines) {
                when (this.ellipsize) {
                    TextUtils.TruncateAt.START -> {
                        val index = layout.getLineStart(linesCount - this.maxLines - 1)
                        val startText = fullText.substring(index)
                        wholeText = this.ellipsizeStart(startText.trim { it <= ' ' })
                    }

                    TextUtils.TruncateAt.MIDDLE -> {
                        val startIndex = layout.getLineEnd(this.maxLines / 2)
                        val index = layout.getLineEnd(linesCount - 1)
                        val endIndex = index - startIndex + 1
                        val startText = fullText.substring(0, startIndex)
                        val endText = fullText.substring(endIndex)
                        val localStartText = startText.trim { it <= ' ' }
                        val localEndText = endText.trim { it <= ' ' }
                        wholeText = this.ellipsizeMiddle(localStartText, localEndText)
                    }

                    else -> {}
                }
            }
        }

        return wholeText
    }

    override fun onDraw(canvas: Canvas) {
        if (this.textDirty) {
            val text = this.text
            if (text.isNotEmpty()) {
                val wholeText = this.ellipsizeToMaxLines(this.text.toString())
                if (wholeText != text) {
                    this.settingText = false
                    // Writing back calls onTextChanged, and settingText being false keeps that
                    // from setting textDirty again.
                    this.text = wholeText
                    this.settingText = true
                }
            }

            val hint = this.hint
            if (hint != null && hint.isNotEmpty()) {
                val wholeText = this.ellipsizeToMaxLines(hint.toString())
                if (wholeText != this.hint) {
                    this.hint = wholeText
                }
            }

            this.textDirty = false
        }

        super.onDraw(canvas)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (this.settingText) {
            this.textDirty = true
        }
    }

    companion object
}
