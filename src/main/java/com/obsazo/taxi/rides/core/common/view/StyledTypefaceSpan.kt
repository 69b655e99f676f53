package com.obsazo.taxi.rides.core.common.view

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class StyledTypefaceSpan(
    family: String,
    private val newTypeface: Typeface,
    private val color: Int?,
    private val textSize: Float?,
) : TypefaceSpan(family) {

    private fun applyTo(ds: Paint) {
        val old = ds.typeface
        // Style bits of the old typeface that the new typeface does not provide
        val target = newTypeface
        val targetStyle = target.style
        // A paint with no typeface counts as NORMAL, so nothing is faked.
        val oldStyle = old?.style ?: Typeface.NORMAL
        // Example: old BOLD_ITALIC (3), new ITALIC (2): 3 and not 2 gives BOLD (1), so only bold
        // is faked.
        var styleToSet = oldStyle and targetStyle.inv()
        // Fake the missing styles: bold / italic
        if (styleToSet and Typeface.BOLD != 0) ds.isFakeBoldText = true
        if (styleToSet and Typeface.ITALIC != 0) ds.textSkewX = -0.25f
        // Apply optional color and text size overrides
        color?.let { ds.color = it }
        textSize?.let { ds.textSize = it }
        ds.typeface = target
    }

    /**
     * Measure and draw share one path, so measured widths match drawn glyphs.
     */
    override fun updateDrawState(ds: TextPaint) {
        applyTo(ds)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTo(paint)
    }
}
