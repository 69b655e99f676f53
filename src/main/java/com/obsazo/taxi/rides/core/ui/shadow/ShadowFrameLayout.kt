/*
 * Paints a shadow for a FrameLayout by handing the canvas to a ShadowDrawable before the layout
 * draws itself. The helper holds the spec, alpha and size. This class reads style and alpha from
 * XML in init, forwards setter calls and sizes to the helper, and invalidates after changes.
 * willNotDraw follows whether the spec has a visible shadow.
 */
package com.obsazo.taxi.rides.core.ui.shadow

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import app.resources.ResourceIds
import app.shadow.ShadowDrawable
import app.shadow.ShadowSpec
import app.shadow.hasVisibleShadow

open class ShadowFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val helper = ShadowDrawable(context)

    init {
        context.obtainStyledAttributes(
            attrs,
            ResourceIds.shadowFrameLayoutAttrs,
            defStyleAttr,
            defStyleRes
        ).apply {
            // getResourceId returns 0 when the attribute is absent, and that 0 is still passed to
            // setShadowStyle. During init the view has no parent yet, so here only the willNotDraw
            // update and invalidate take effect.
            setShadowStyle(getResourceId(ResourceIds.frameShadowStyle, 0))
            shadowAlpha = getFloat(ResourceIds.frameShadowAlpha, shadowAlpha)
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

    private fun updateWillNotDraw() {
        // ViewGroups start with willNotDraw set. Clearing it while a shadow is visible makes the
        // framework call draw(), and setting it again lets the framework skip drawing when there
        // is no shadow.
        setWillNotDraw(!shadowSpec.hasVisibleShadow())
    }

    override fun draw(canvas: Canvas) {
        helper.draw(canvas)
        super.draw(canvas)
    }

    var shadowAlpha: Float
        get() = helper.alpha
        set(value) {
            // Compared before assigning so that an unchanged alpha causes no redraw.
            val needInvalidate = helper.alpha != value
            helper.alpha = value
            if (needInvalidate) invalidate()
        }

    var shadowSpec: ShadowSpec
        get() = helper.shadowSpec
        set(value) {
            if (helper.shadowSpec != value) {
                helper.shadowSpec = value
                updateWillNotDraw()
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
        helper.setSize(w, h)
    }

    fun setShadowStyle(@StyleRes styleId: Int) {
        helper.setShadowStyle(styleId)
        disableParentClipping()
        updateWillNotDraw()
        invalidate()
    }
}
