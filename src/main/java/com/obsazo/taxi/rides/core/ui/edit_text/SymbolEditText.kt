/*
 * Draws a short symbol string with the text paint, either beside the first line of text or pinned
 * to an edge of the view. onMeasure measures the symbol before the base measure so the compound
 * padding getters can reserve its width plus spacing on its physical side. Edge positions are
 * computed in onLayout, while line-relative positions are recomputed in every onDraw because
 * typing and scrolling move the line without a layout pass. An error flag drives the activated
 * state, and external activation, compound drawables and compound drawable padding are suppressed.
 */
package com.obsazo.taxi.rides.core.ui.edit_text

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import math.MathUtils
import resources.R

/**
 * EditText that draws a symbol next to its text or at an edge of the view.
 */
open class SymbolEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : TextInputEditText(
    context,
    attrs,
    defStyleAttr
) {
    var symbol: String? = null
        set(value) {
            // Empty or blank strings become null, so nothing is measured, reserved or drawn.
            val newValue = if (value.isNullOrBlank()) null else value
            if (field != newValue) {
                field = newValue
                requestLayout()
            }
        }

    // 2: before text, 3: after text, 5: start of view, 6: end of view
    var symbolAlignment: Int = 2
        set(value) {
            // Values outside the four known ones fall back to 3, so 4 becomes after-text.
            val newValue = sanitizeAlignment(value)
            if (field != newValue) {
                field = newValue
                requestLayout()
            }
        }

    var symbolSpacing: Int = 0
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    /**
     * Resolved against the current drawable state into symbolColor; null means the symbol uses the
     * text colour.
     */
    var symbolTextColor: ColorStateList? = null
        set(value) {
            if (field != value) {
                field = value
                updateSymbolColor()
            }
        }

    /**
     * 0 means keep the paint's text colour at draw time, so a list colour that resolves to 0
     * (fully transparent) also draws in the text colour.
     */
    private var symbolColor: Int = 0
    private var symbolWidth = 0f
    private var symbolX: Float = 0f
    /**
     * Baseline of the first line, refreshed on each layout.
     */
    private var symbolBaseline = 0f
    private var hasError: Boolean = false

    init {
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.SymbolEditText, defStyleAttr, 0
        )

        symbol = a.getString(R.styleable.SymbolEditText_symbol)
        symbolTextColor = a.getColorStateList(
            R.styleable.SymbolEditText_symbolTextColor
        )
        symbolAlignment = a.getInt(
            R.styleable.SymbolEditText_symbolAlignment,
            2
        )
        symbolSpacing = a.getDimensionPixelSize(
            R.styleable.SymbolEditText_symbolSpacing, 0
        )

        // hasError starts false, so a false attribute changes nothing.
        setError(a.getBoolean(R.styleable.SymbolEditText_error, false))

        a.recycle()
    }

    // region Activation & error state

    override fun setActivated(activated: Boolean) {
        // do nothing
    }

    /**
     * The only way to change the activated state, since setActivated is a no-op; state lists using
     * state_activated therefore reflect the error.
     */
    fun setError(value: Boolean) {
        if (hasError != value) {
            hasError = value

            // error state is shown as the activated state
            super.setActivated(value)
        }
    }

    // endregion

    // region Compound drawables

    override fun setCompoundDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        // drawables are always cleared
        super.setCompoundDrawables(null, null, null, null)
    }

    /**
     * The compound padding getters below use the left and right padding for the symbol instead.
     */
    override fun setCompoundDrawablePadding(pad: Int) {
        // padding is always 0
        super.setCompoundDrawablePadding(0)
    }

    // endregion

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Must run before super.onMeasure, which reads getCompoundPaddingLeft/Right and therefore
        // symbolWidth.
        symbolWidth = symbol?.let { paint.measureText(it) } ?: 0f

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Edge positions depend only on width and padding, so one computation per layout is
        // enough.
        if (symbolWidth > 0 && !isLineAligned()) {
            updateSymbolPosition()
        }

        symbolBaseline = getLineBounds(0, null).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        symbol?.let {
            if (isLineAligned()) {
                updateSymbolPosition()
            }

            // The symbol borrows the text paint, so its colour must be restored.
            val originalTextColor = paint.color

            if (symbolColor != 0) {
                paint.color = symbolColor
            }

            val saveCount = canvas.save()
            // Cancels the horizontal scroll already applied to the canvas, so symbolX is measured
            // from the view's visible left edge.
            canvas.translate(scrollX.toFloat(), 0f)
            canvas.drawText(it, symbolX, symbolBaseline, paint)
            canvas.restoreToCount(saveCount)
            paint.color = originalTextColor
        }
    }

    override fun getCompoundPaddingLeft(): Int {
        // For example, padding 16, symbol width 10.2 rounded up to 11 and spacing 4 give 31, so
        // the text starts after the symbol.
        return if (symbolWidth > 0 && isSymbolLeft()) {
            paddingLeft + MathUtils.ceilToInt(symbolWidth) + symbolSpacing
        } else {
            paddingLeft
        }
    }

    override fun getCompoundPaddingRight(): Int {
        return if (symbolWidth > 0 && isSymbolRight()) {
            paddingRight + MathUtils.ceilToInt(symbolWidth) + symbolSpacing
        } else {
            paddingRight
        }
    }

    private fun updateSymbolPosition() {
        val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL

        // In RTL, before-text lies at the line's right end and start-of-view is the right edge.
        symbolX = if (isRtl) {
            when (symbolAlignment) {
                2 -> getLineRight()
                3 -> getLineLeft()
                // Places the symbol's right edge on the inner right padding.
                5 -> (width - paddingRight - symbolWidth)
                6 -> paddingLeft.toFloat()
                else -> 0f
            }
        } else {
            when (symbolAlignment) {
                2 -> getLineLeft()
                3 -> getLineRight()
                5 -> paddingLeft.toFloat()
                6 -> (width - paddingRight - symbolWidth)
                else -> 0f
            }
        }
    }

    private fun sanitizeAlignment(alignment: Int): Int {
        return if (
            alignment == 5 ||
            alignment == 3 ||
            alignment == 6 ||
            alignment == 2
        ) {
            alignment
        } else {
            3
        }
    }

    private fun isLineAligned(): Boolean {
        return symbolAlignment == 2 ||
            symbolAlignment == 3
    }

    /**
     * Physical side, so in RTL end-of-view and after-text are on the left.
     */
    private fun isSymbolLeft(): Boolean {
        val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        return if (isRtl) {
            symbolAlignment == 6 || symbolAlignment == 3
        } else {
            symbolAlignment == 5 || symbolAlignment == 2
        }
    }

    private fun isSymbolRight(): Boolean {
        val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        return if (isRtl) {
            symbolAlignment == 5 || symbolAlignment == 2
        } else {
            symbolAlignment == 6 || symbolAlignment == 3
        }
    }

    private fun getLineLeft(): Float {
        // The value is clamped at 0, so scrolled text never pushes the symbol past the left
        // padding; for example, line left 30 with scrollX 50 gives 0.
        val lineLeft = layout.getLineLeft(0) - scrollX
        return paddingLeft + maxOf(lineLeft, 0f)
    }

    private fun getLineRight(): Float {
        val spacing = paddingLeft + symbolSpacing
        val lineRight = layout.getLineRight(0) - scrollX + spacing
        // For example, paddingLeft 16, spacing 4, line right 100 and no scroll give 120; with
        // width 300, paddingRight 16 and symbol width 11, the cap 273 is not hit.
        return minOf(lineRight, width - paddingRight - symbolWidth)
    }

    private fun updateSymbolColor() {
        val symbolColor = symbolTextColor

        if (symbolColor == null) {
            this.symbolColor = 0
            return
        }

        // Falls back to the previous colour for states the list does not cover.
        val symbolStateColor = symbolColor.getColorForState(drawableState, this.symbolColor)

        // Invalidates only on a real change.
        if (this.symbolColor != symbolStateColor) {
            this.symbolColor = symbolStateColor
            invalidate()
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()

        symbolTextColor?.run {
            // Only a stateful list can resolve to a different colour when the drawable state
            // changes.
            if (isStateful) {
                updateSymbolColor()
            }
        }
    }

}
