package com.obsazo.taxi.rides.core.ui.button

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.os.Parcelable
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.annotation.StyleRes
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import app.view.loader.ViewLoaderController
import app.resources.AlertStyle
import app.resources.ResourceIds
import app.shadow.ShadowDrawable
import app.shadow.ShadowSpec
import app.shadow.hasVisibleShadow
import theme.ButtonDefaults

/**
 *
 * A floating action button similar to [ExtendedFloatingActionButton],
 * but with support for flexible shadows instead of an elevation with default fixed shadow.
 *
 * Can display a loading indicator.
 * You can set loading indicator style using `setLoaderStyle` method.
 * You can output a loading indicator using `setLoading` method.
 *
 */
class FloatingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = ButtonDefaults.floatingStyleAttr,
) : ExtendedFloatingActionButton(context, attrs, defStyleAttr) {

    /**
     * The shadow specification of [FloatingButton] to draw.
     *
     * Note: Setting a different value updates the outline provider of the [FloatingButton] and triggers an invalidation of the view.
     * @see [ShadowSpec]
     */
    var shadowSpec: ShadowSpec
        get() = shadowRenderer.shadowSpec
        set(value) {
            // Only a changed spec touches the renderer. Equal values skip the outline update and
            // the redraw.
            if (shadowRenderer.shadowSpec != value) {
                shadowRenderer.shadowSpec = value
                updateOutlineProvider()
                invalidate()
            }
        }

    private val loaderDelegate = ViewLoaderController(this)
    /**
     * These must stay above the init block. Kotlin runs initializers in source order, and init
     * uses both delegates through the style setters.
     */
    private val shadowRenderer = ShadowDrawable(context)

    init {
        val attributeIds = ResourceIds.floatingButtonAttrs
        // Values come from the XML attributes first, then from the theme's default style; no
        // default style resource is given.
        context.obtainStyledAttributes(attrs, attributeIds, defStyleAttr, 0).apply {
            // Styles are applied before the loading flag, so the flag is set on an already styled
            // loader.
            applyStyledAttributes(array = this)
            setLoading(getBoolean(ResourceIds.floatingButtonLoading, false))
            // The values are read before recycling; a recycled TypedArray must not be read again.
            recycle()
        }
    }

    /**
     * Sets [FloatingButton] style.
     *
     * @param styleId style resource ID.
     */
    fun setStyle(@StyleRes styleId: Int) {
        val attributeIds = ResourceIds.floatingButtonAttrs
        // Only the given style is read, so a loader or shadow style it omits falls back to the
        // default rather than keeping the current one.
        context.obtainStyledAttributes(styleId, attributeIds).apply {
            applyStyledAttributes(array = this)
            recycle()
        }
    }

    /**
     * Sets [FloatingButton] loader style.
     *
     * @param styleId loader style resource ID.
     */
    fun setLoaderStyle(@StyleRes styleId: Int) {
        loaderDelegate.applyStyle(styleId)
    }

    /**
     * Show or hide loading indicator.
     *
     * @param value true to show loading indicator.
     */
    fun setLoading(value: Boolean) {
        loaderDelegate.setActivated(value)
    }

    /**
     * Sets [FloatingButton] shadow style.
     *
     * @param styleId shadow style resource ID.
     */
    fun setShadowStyle(@StyleRes styleId: Int) {
        // Clipping is updated before the outline, and both before the redraw. Clipping is only
        // ever turned off here, never turned back on.
        shadowRenderer.setShadowStyle(styleId)
        updateClipping()
        updateOutlineProvider()
        invalidate()
    }

    /**
     * Draws the [FloatingButton] with shadow on the canvas.
     * @param canvas The canvas on which the [FloatingButton] will be drawn.
     */
    override fun draw(canvas: Canvas) {
        // The shadow is drawn before the button, so it sits underneath the content.
        shadowRenderer.draw(canvas)
        super.draw(canvas)
        loaderDelegate.startPendingLoading()
    }

    /**
     * Returns whether the [FloatingButton] has overlapping rendering.
     *
     * @return `false` if the [FloatingButton] has a visible shadow,
     *         `true` otherwise.
     */
    override fun hasOverlappingRendering(): Boolean {
        // With a visible shadow, this returns false so alpha is applied per draw instead of
        // through an offscreen layer sized to the view.
        return !shadowSpec.hasVisibleShadow()
    }

    /**
     * Performs additional operations when the [FloatingButton] is attached to the window.
     *
     * This function updates the shadow clipping for the [FloatingButton] and triggers the loading update for the button.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The parent exists only once attached. During init, setShadowStyle finds no parent, so
        // clipping is applied here.
        updateClipping()
        loaderDelegate.updateLoading()
    }

    /**
     * Called when the [FloatingButton] is detached from its window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loaderDelegate.stopLoading()
    }

    /**
     * Restores the [FloatingButton]'s state from the provided parcelable.
     *
     * @param state The parcelable containing the [FloatingButton]'s state.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        // The loader state wraps the super state, so it is unwrapped before super sees it,
        // mirroring onSaveInstanceState.
        super.onRestoreInstanceState(loaderDelegate.restoreState(state))
    }

    /**
     * Saves the [FloatingButton]'s current state to a parcelable and returns it.
     *
     * @return The parcelable containing the [FloatingButton]'s state.
     */
    override fun onSaveInstanceState(): Parcelable {
        return loaderDelegate.saveState(super.onSaveInstanceState())
    }

    /**
     * Called when the size of the [FloatingButton] is changed.
     *
     * @param w The new width of the [FloatingButton].
     * @param h The new height of the [FloatingButton].
     * @param oldw The old width of the [FloatingButton].
     * @param oldh The old height of the [FloatingButton].
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The shadow renderer tracks the view size, so the shadow follows layout changes.
        shadowRenderer.setSize(w, h)
    }

    /**
     * Called when the aggregated visibility of the [FloatingButton] changes.
     *
     * @param isVisible `true` if the [FloatingButton] is visible, `false` otherwise.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        loaderDelegate.setVisible(isVisible)
    }

    private fun applyStyledAttributes(array: TypedArray) {
        setLoaderStyle(array.getResourceId(ResourceIds.floatingButtonLoaderStyle, AlertStyle.defaultLoaderStyle))
        setShadowStyle(array.getResourceId(ResourceIds.floatingButtonShadowStyle, AlertStyle.defaultShadowStyle))
    }

    private fun updateClipping() {
        if (shadowSpec.hasVisibleShadow()) {
            (parent as? ViewGroup)?.apply {
                // A shadow drawn past the view bounds would otherwise be cut off by the parent.
                clipChildren = false
                clipToPadding = false
            }
        }
    }

    private fun updateOutlineProvider() {
        // With its own shadow visible, the view gets no outline and so no platform elevation
        // shadow on top. Otherwise the background shape is the outline.
        outlineProvider = if (shadowSpec.hasVisibleShadow()) null else ViewOutlineProvider.BACKGROUND
    }
}
