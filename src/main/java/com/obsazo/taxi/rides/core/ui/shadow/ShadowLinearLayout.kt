/*
 * Draws a shadow beneath a LinearLayout through a ShadowDrawable helper that owns the spec, alpha
 * and size. Attributes read in init go through setShadowStyle and the shadowAlpha setter, the same
 * paths used at runtime. onSizeChanged keeps the helper's size current, and draw() lets the helper
 * paint before the layout does.
 */
package com.obsazo.taxi.rides.core.ui.shadow

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.StyleRes
import app.resources.ResourceIds
import app.shadow.ShadowDrawable
import app.shadow.ShadowSpec
import app.shadow.hasVisibleShadow

open class ShadowLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val helper = ShadowDrawable(context)

    init {
        context.obtainStyledAttributes(
            attrs,
            ResourceIds.shadowLinearLayoutAttrs,
            defStyleAttr,
            defStyleRes,
        ).run {
            setShadowStyle(getResourceId(ResourceIds.linearShadowStyle, 0))
            shadowAlpha = getFloat(ResourceIds.linearShadowAlpha, shadowAlpha)
            recycle()
        }
        outlineProvider = null
    }

    /**
     * Called only from onAttachedToWindow and setShadowStyle, so a spec set through shadowSpec
     * does not change the parent's clipping until one of those runs.
     */
    private fun disableParentClipping() {
        if (shadowSpec.hasVisibleShadow()) {
            (parent as? ViewGroup)?.let {
                it.clipChildren = false
                it.clipToPadding = false
            }
        }
    }

    /**
     * Layouts skip draw() while willNotDraw is set, which would hide the shadow. It is only ever
     * cleared here, as the layout's own dividers may need drawing too.
     */
    private fun updateWillNotDraw() {
        if (shadowSpec.hasVisibleShadow()) setWillNotDraw(false)
    }

    override fun draw(canvas: Canvas) {
        helper.draw(canvas)
        super.draw(canvas)
    }

    var shadowAlpha: Float
        get() = helper.alpha
        set(value) {
            // Compared before assigning so an unchanged alpha costs no redraw, while the helper
            // still receives the value.
            val needInvalidate = helper.alpha != value
            helper.alpha = value
            if (needInvalidate) invalidate()
        }

    var shadowSpec: ShadowSpec
        get() = helper.shadowSpec
        set(value) {
            // Equal specs are ignored, so repeating an assignment neither touches willNotDraw nor
            // redraws.
            if (helper.shadowSpec != value) {
                helper.shadowSpec = value
                updateWillNotDraw()
                invalidate()
            }
        }

    override fun hasOverlappingRendering(): Boolean {
        // While a shadow is visible this returns false, so the platform applies the view's alpha
        // without an offscreen layer.
        return shadowSpec.hasVisibleShadow().not()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        disableParentClipping()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        helper.setSize(w, h)
    }

    fun setShadowStyle(@StyleRes styleId: Int) {
        helper.setShadowStyle(styleId)
        disableParentClipping()
        updateWillNotDraw()
        invalidate()
    }
}
