/*
 * A plain View whose only drawing of its own is a ShadowDrawable painted before the View's normal
 * drawing. Style and alpha come from XML in init, then from setShadowStyle and the shadowAlpha and
 * shadowSpec properties, all stored in the helper. onSizeChanged passes the size on. A plain View
 * does not start with willNotDraw set, so unlike the layouts it keeps no flag in step with the
 * spec.
 */
package com.obsazo.taxi.rides.core.ui.shadow

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import app.resources.ResourceIds
import app.shadow.ShadowDrawable
import app.shadow.ShadowSpec
import app.shadow.hasVisibleShadow

class ShadowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val helper = ShadowDrawable(context)

    init {
        context.obtainStyledAttributes(
            attrs,
            ResourceIds.shadowViewAttrs,
            defStyleAttr,
            0
        ).apply {
            setShadowStyle(getResourceId(ResourceIds.viewShadowStyle, 0))
            shadowAlpha = getFloat(ResourceIds.viewShadowAlpha, shadowAlpha)
            recycle()
        }
        outlineProvider = null
    }

    private fun disableParentClipping() {
        if (shadowSpec.hasVisibleShadow()) {
            (parent as? ViewGroup)?.let {
                it.clipChildren = false
                it.clipToPadding = false
            }
        }
    }

    override fun draw(canvas: Canvas) {
        helper.draw(canvas)
        super.draw(canvas)
    }

    var shadowAlpha: Float
        get() = helper.alpha
        set(value) {
            val needInvalidate = helper.alpha != value
            helper.alpha = value
            if (needInvalidate) invalidate()
        }

    var shadowSpec: ShadowSpec
        get() = helper.shadowSpec
        set(value) {
            if (helper.shadowSpec != value) {
                helper.shadowSpec = value
                // Only invalidates; the parent's clipping is left as it was until attach or
                // setShadowStyle.
                invalidate()
            }
        }

    override fun hasOverlappingRendering(): Boolean {
        return shadowSpec.hasVisibleShadow().not()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        disableParentClipping()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // This is the only call in the class that gives the helper a size, so before the first
        // layout it has none from here.
        helper.setSize(w, h)
    }

    fun setShadowStyle(@StyleRes styleId: Int) {
        helper.setShadowStyle(styleId)
        disableParentClipping()
        invalidate()
    }
}
