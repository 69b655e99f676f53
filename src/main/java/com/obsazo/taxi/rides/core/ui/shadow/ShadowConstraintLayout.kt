/*
 * Draws a shadow from a ShadowDrawable helper underneath a ConstraintLayout's own background and
 * children. Style and alpha come from XML attributes in init. Later they come through
 * setShadowStyle or the shadowSpec and shadowAlpha properties, and all of that state lives in the
 * helper, not in this view. A spec change refreshes willNotDraw and invalidates, and size changes
 * reach the helper through onSizeChanged. On attach or a style change, the parent stops clipping
 * children and padding while a shadow is visible, so the shadow can extend past this view's
 * bounds.
 */
package com.obsazo.taxi.rides.core.ui.shadow

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.ResourceIds
import app.shadow.ShadowDrawable
import app.shadow.ShadowSpec
import app.shadow.hasVisibleShadow

open class ShadowConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Declared before init so that it already exists when init applies the style, because Kotlin
     * runs property initializers and init blocks in source order.
     */
    private val helper = ShadowDrawable(context)

    init {
        context.obtainStyledAttributes(
            attrs,
            ResourceIds.shadowConstraintLayoutAttrs,
            defStyleAttr,
            defStyleRes,
        ).run {
            setShadowStyle(getResourceId(ResourceIds.constraintShadowStyle, 0))
            // The helper's current alpha is the default, so a layout without this attribute keeps
            // that value.
            shadowAlpha = getFloat(ResourceIds.constraintShadowAlpha, shadowAlpha)
            recycle()
        }
        // With no outline provider the view has no outline, so the platform draws no elevation
        // shadow alongside this one.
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
        setWillNotDraw(!shadowSpec.hasVisibleShadow())
    }

    override fun draw(canvas: Canvas) {
        // Drawn before super.draw so the shadow lies under the background and children.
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
