/*
 * Draws one string centered in its bounds, with the paint styled from a text appearance resource
 * through TextDrawableHelper. Text bounds and the font's ascent/descent midpoint are measured once
 * at construction. The bounds give the intrinsic size, and the midpoint is used to center the text
 * vertically. setTintList turns the tint into the text color list, with the current alpha folded
 * in. Each state change then reapplies the appearance's state colors and lets that list override
 * them.
 */
package app.shape

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.StyleRes
import com.google.android.material.internal.TextDrawableHelper
import com.google.android.material.resources.TextAppearance

class TextDrawable(private val context: Context,
                   private val text: String,
                   @StyleRes textAppearanceId: Int) : Drawable(), TextDrawableHelper.TextDrawableDelegate {

    private val textHelper = TextDrawableHelper(this)
    private val textBounds = Rect()
    /**
     * Half of ascent plus descent; ascent is negative. Example: ascent -20 and descent 5 give
     * -7.5, so the baseline sits 7.5px below the center.
     */
    private val textOffset: Float
    private var textColorList: ColorStateList? = null

    init {
        val textAppearance = TextAppearance(context, textAppearanceId)
        textHelper.textPaint.apply {
            textAlign = Paint.Align.CENTER
            density = context.resources.displayMetrics.density
            textHelper.setTextAppearance(textAppearance, context)
        }
        // Measured once, so later text appearance changes don't alter the intrinsic size.
        textHelper.textPaint.getTextBounds(text, 0, text.length, textBounds)
        val fm = Paint.FontMetrics()
        textHelper.textPaint.getFontMetrics(fm)
        textOffset = (fm.ascent + fm.descent) / 2
    }

    override fun onTextSizeChange() {
        invalidateSelf()
    }
    override fun draw(canvas: Canvas) {
        canvas.drawText(
            text,
            bounds.left + bounds.width() / 2f,
            bounds.top + bounds.height() / 2f - textOffset,
            textHelper.textPaint
        )
    }
    override fun setAlpha(alpha: Int) {
        // Alpha is kept in the tint list's colors. With no tint list, it is set on the paint after
        // the state is reapplied.
        textColorList = textColorList?.withAlpha(alpha)
        onStateChange(state)
        if (textColorList == null) {
            textHelper.textPaint.alpha = alpha
            invalidateSelf()
        }
    }
    override fun getAlpha(): Int = textHelper.textPaint.alpha
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    override fun getIntrinsicWidth(): Int = textBounds.width()
    override fun getIntrinsicHeight(): Int = textBounds.height()
    override fun isStateful() = textColorList?.isStateful == true
    /**
     * The appearance's state colors are applied first. The tint list then overrides them, falling
     * back to the current paint color when it has no entry for the state.
     */
    public override fun onStateChange(state: IntArray): Boolean {
        val textPaint = textHelper.textPaint
        textPaint.drawableState = state
        textHelper.updateTextPaintDrawState(context)
        val textColorList = textColorList
        if (textColorList == null) {
            return super.onStateChange(state)
        }
        val color = textPaint.color
        textPaint.color = textColorList.getColorForState(state, color)
        // super.onStateChange is reached only when the color stayed the same, because of the
        // short-circuiting or.
        val changed = !textHelper.textPaint.getColor().equals(color)|| super.onStateChange(state)
        if (changed) {
            invalidateSelf()
        }
        return changed
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textHelper.textPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun setTintList(tint: ColorStateList?) {
        super.setTintList(tint)
        // The alpha is read back from the paint, so the tint list keeps the current alpha.
        textColorList = tint?.withAlpha(alpha)
        onStateChange(state)
    }
}
