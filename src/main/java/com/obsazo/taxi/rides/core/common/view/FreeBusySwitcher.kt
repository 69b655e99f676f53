/*
 * Extends the compat switch so its on and off labels shrink to fit half of the measured width. It
 * does this by building the label layouts itself and writing them into SwitchCompat's private
 * fields through reflection. onMeasure builds both layouts only while mOnLayout is null, and
 * setTexts clears them so the next measure rebuilds them. setSwitchTextAppearance records the base
 * text size each build starts from, and onDraw restores the size of the label being shown.
 * Reflection failures are logged and skipped, leaving SwitchCompat's own behaviour in place.
 */
package com.obsazo.taxi.rides.core.common.view

import app.common.dpToPxSystem
import app.resources.MapMarker
import fonts.FontHelper
import logging.Logger as Logger2
import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.TransformationMethod
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import java.lang.reflect.Field

class FreeBusySwitcher @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.switchStyle
) : SwitchCompat(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Looked up by reflection on every read; null when the field is missing or is not a TextPaint.
     */
    private val switchLayoutPaint: TextPaint?
        get() = try {
            findField("mTextPaint").get(this) as? TextPaint
        } catch (e: Exception) {
            Logger2.d(e)
            null
        }

    private var switchTextSize: Float = 0f
    private var onTextSize: Float = 0f
    private var offTextSize: Float = 0f

    private fun findField(name: String): Field =
        SwitchCompat::class.java.getDeclaredField(name).apply { isAccessible = true }


    /**
     * Applies the switch transformation method, then shrinks the paint's text size if the label
     * plus switchNonThumbWidth does not fit. Example: with 200 px, a 48 px allowance and text
     * measuring 190 px, the size is scaled by 152 / 190 = 0.8. Text measuring 100 px keeps its
     * size and the layout narrows to 148 px. The paint keeps the chosen size after this returns.
     */
    private fun buildLayout(
        text: CharSequence,
        maxLayoutWidth: Int,
        paint: TextPaint
    ): Layout {
        var localMaxLayoutWidth = maxLayoutWidth
        // Resets to the size captured in setSwitchTextAppearance, so each build starts from the
        // appearance size and repeated builds do not compound the shrinking.
        paint.textSize = switchTextSize
        var localText = text
        val switchTransformationMethod = try {
            findField("mSwitchTransformationMethod").get(this) as? TransformationMethod
        } catch (e: Exception) {
            Logger2.d(e)
            null
        }
        if (switchTransformationMethod != null) {
            localText = switchTransformationMethod.getTransformation(
                localText,
                this
            ) ?: localText
        }
        val switchNonThumbWidth = 24.dpToPxSystem()
        val withSwitchTextPadding = localMaxLayoutWidth - switchNonThumbWidth
        val desiredWidth = Math.ceil(
            paint.measureText(
                localText,
                0,
                localText.length
            ).toDouble()
        )
            .toInt()
        if ((desiredWidth + switchNonThumbWidth) > localMaxLayoutWidth) {
            paint.textSize =
                (withSwitchTextPadding.toFloat() / desiredWidth.toFloat()) * paint.textSize
        } else {
            localMaxLayoutWidth = desiredWidth + switchNonThumbWidth
        }
        return StaticLayout.Builder.obtain(
            localText,
            0,
            localText.length,
            paint,
            localMaxLayoutWidth
        )
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .build()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        try {
            val mOnLayout = findField("mOnLayout")
            if (mOnLayout.get(this) == null) {
                val mOffLayout = findField("mOffLayout")
                // Each label is fitted to half of the spec width.
                val switchWidth = MeasureSpec.getSize(widthMeasureSpec) / 2
                switchLayoutPaint?.let { paint ->
                    mOnLayout.set(this, buildLayout(textOn, switchWidth, paint))
                    // Both builds reuse one paint, so the on size must be read before the off
                    // build resets it.
                    onTextSize = paint.textSize
                    mOffLayout.set(this, buildLayout(textOff, switchWidth, paint))
                    offTextSize = paint.textSize
                }
            }
        } catch (e: Exception) {
            Logger2.d(e)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        // Both layouts draw with the switch's one paint (its colour is set at each draw), so the
        // paint gets back the size the shown label was built with.
        (if (isChecked) onTextSize else offTextSize).takeIf { it > 0f }?.let { switchLayoutPaint?.textSize = it }
        super.onDraw(canvas)
    }

    /**
     * Nulling the layouts before assigning the texts makes the next onMeasure rebuild them with
     * fitted sizes instead of SwitchCompat's own layouts.
     */
    fun setTexts(textOff: CharSequence, textOn: CharSequence) {
        try {
            findField("mOnLayout").set(this, null)
            findField("mOffLayout").set(this, null)
        } catch (e: Exception) {
            Logger2.d(e)
        }
        this.textOff = textOff
        this.textOn = textOn
    }

    override fun setSwitchTextAppearance(context: Context?, resid: Int) {
        super.setSwitchTextAppearance(context, resid)
        // Read after super has applied the appearance to the paint; buildLayout resets to this
        // size on each build.
        switchTextSize = switchLayoutPaint?.textSize ?: 0f
    }

    override fun setSwitchTypeface(typeface: Typeface?) {
        // Any passed typeface is replaced by the font FontHelper loads for MapMarker.fontResId.
        super.setSwitchTypeface(FontHelper.loadFont(context, MapMarker.fontResId))
    }

    companion object
}
