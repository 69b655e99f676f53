package com.obsazo.taxi.rides.core.ui.navigation

import app.resources.AlertStyle
import app.resources.DefaultAttrs
import app.resources.ResourceIds
import app.shadow.ShadowDrawable
import app.shadow.ShadowSpec
import app.shadow.hasVisibleShadow
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import com.google.android.material.appbar.MaterialToolbar

/**
 * Toolbar that draws its own shadow. The shadow alpha can be set directly or derived from the
 * content scroll position via [setContentScrollPosition], which needs the shadow range to know
 * the start point of scrolling.
 * */
open class Navbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DefaultAttrs.navbarStyle,
) : MaterialToolbar(ContextThemeWrapper(context, AlertStyle.NavbarTheme), attrs, defStyleAttr) {

    /**
     * This is declared before init, because init already uses it through setShadowStyle and
     * shadowAlpha.
     */
    private val shadowHelper = ShadowDrawable(context)

    /** Range when shadow is populated */
    private var scrollRange: Int = 0

    init {
        val td = context.obtainStyledAttributes(attrs, ResourceIds.Navbar, defStyleAttr, 0)
        setShadowStyle(td.getResourceId(ResourceIds.Navbar_shadowStyle, 0))
        // When the attribute is unset, the alpha already on the helper is kept. The style is
        // applied first, so this value takes precedence over it.
        run { shadowAlpha = td.getFloat(ResourceIds.Navbar_shadowAlpha, shadowAlpha) }
        scrollRange = td.getDimensionPixelSize(ResourceIds.Navbar_shadowRange, 0)
        td.recycle()
        // no outline, so no elevation shadow is cast
        outlineProvider = null
    }


    /** Cuz if clipping will not be allowed from parent layout to not clip children shadows, the content inside will
     * be easy clipped */
    private fun updateClipping() {
        if (shadowSpec.hasVisibleShadow()) {
            // The parent is null until the view is attached, so this also runs from
            // onAttachedToWindow. Clipping is only loosened here, never turned back on.
            val parent = parent as? ViewGroup ?: return
            parent.clipChildren = false
            parent.clipToPadding = false
        }
    }

    override fun draw(canvas: Canvas) {
        // The shadow is drawn before super so the toolbar content paints over it.
        shadowHelper.draw(canvas)
        super.draw(canvas)
    }

    var shadowAlpha: Float
        get() = shadowHelper.alpha
        set(value) {
            val isChanged = shadowHelper.alpha != value
            shadowHelper.alpha = value
            // Redraw happens only on a real change, since scroll callbacks can repeat the same
            // value.
            if (isChanged) invalidate()
        }

    var shadowSpec: ShadowSpec
        get() = shadowHelper.shadowSpec
        set(value) {
            if (shadowHelper.shadowSpec == value) return
            shadowHelper.shadowSpec = value
            invalidate()
        }

    /**
     * Without an offscreen layer, view alpha is applied per draw call, so a shadow outside the
     * bounds is not cut to a layer the size of the view.
     */
    override fun hasOverlappingRendering(): Boolean = !shadowSpec.hasVisibleShadow()
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateClipping()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The shadow drawable needs the current view size to lay out the shadow.
        shadowHelper.setSize(w, h)
    }

    /**
     * Sets the shadow alpha based on the provided position and the shadow range. If
     * the shadow range is 0, this method is a no-op.
     * @param position The new position of the scrolling content.
     */
    fun setContentScrollPosition(position: Int) {
        if (scrollRange > 0) {
            // With scrollRange 100: position 0 gives 0, 50 gives 0.5, 100 gives 1. The result is
            // not clamped, so 200 gives 2.
            shadowAlpha = (position - scrollRange) / scrollRange.toFloat() + 1f
        }
    }


    fun setShadowStyle(styleId: Int) {
        shadowHelper.setShadowStyle(styleId)
        // A new style can switch the shadow on, so the parent clipping is checked again.
        updateClipping()
        invalidate()
    }
}
