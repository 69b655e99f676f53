package com.obsazo.taxi.rides.core.ui.button

import android.content.Context
import android.graphics.Canvas
import android.os.Parcelable
import android.util.AttributeSet
import androidx.annotation.StyleRes
import com.google.android.material.button.MaterialButton
import app.view.loader.ViewLoaderController
import app.resources.AlertStyle
import app.resources.ResourceIds
import theme.ButtonDefaults

/**
 *
 * A standard [MaterialButton] with support for displaying a loading indicator.
 *
 * You can set loading indicator style using `setLoaderStyle` method.
 *
 * You can output a loading indicator using `setLoading` method.
 *
 */
class LoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = ButtonDefaults.loadingStyleAttr,
) : MaterialButton(context, attrs, defStyleAttr) {

    /**
     * This must stay above the init block, which already uses it through setLoaderStyle and
     * setLoading.
     */
    private val loaderDelegate = ViewLoaderController(this)

    init {
        val attributeIds = ResourceIds.loadingButtonAttrs
        context.obtainStyledAttributes(attrs, attributeIds, defStyleAttr, 0).apply {
            // The loader style is set before the loading flag, so the flag is set on an already
            // styled loader. A missing attribute falls back to the default loader style.
            setLoaderStyle(getResourceId(ResourceIds.loadingButtonLoaderStyle, AlertStyle.defaultLoaderStyle))
            setLoading(getBoolean(ResourceIds.loadingButtonLoading, false))
            // The values are read before recycling; a recycled TypedArray must not be read again.
            recycle()
        }
    }

    /**
     * Sets [LoadingButton] loader style.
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
     * Invoked when the [LoadingButton] is attached to a window.
     * It calls the `updateLoading` function of the `loaderDelegate` to update the loading state of the [LoadingButton].
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A loading flag set while detached is applied once the view is attached.
        loaderDelegate.updateLoading()
    }

    /**
     * Invoked when the [LoadingButton] is detached from a window.
     * It stops the loading indicator.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loaderDelegate.stopLoading()
    }

    /**
     * Draws the [LoadingButton] and then starts a pending loading indicator, if any.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The pending loader is started only after the first draw of the content.
        loaderDelegate.startPendingLoading()
    }

    /**
     * Draws the foreground of the [LoadingButton] on top of the content.
     * The canvas is translated by the current scroll offset before the foreground is drawn.
     */
    override fun onDrawForeground(canvas: Canvas) {
        // No save or restore surrounds this translate, so any drawing added after the super call
        // is offset as well.
        canvas.translate(scrollX.toFloat(), scrollY.toFloat())
        super.onDrawForeground(canvas)
    }

    /**
     * Callback to restore the [LoadingButton]'s state.
     * Restore any additional state information of the [LoadingButton] from the provided [state].
     * @param state The [Parcelable] object containing the saved state of the [LoadingButton].
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        // This mirrors onSaveInstanceState: the loader state is unwrapped before super sees it.
        super.onRestoreInstanceState(loaderDelegate.restoreState(state))
    }

    /**
     * Callback to save the [LoadingButton]'s state.
     * @return The [Parcelable] containing the saved state of the [LoadingButton].
     */
    override fun onSaveInstanceState(): Parcelable {
        return loaderDelegate.saveState(super.onSaveInstanceState())
    }

    /**
     * Called when the aggregated visibility of the [LoadingButton] changes.
     * @param isVisible Whether the [LoadingButton] is visible.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        // The loader follows the aggregated visibility of the view and its ancestors.
        loaderDelegate.setVisible(isVisible)
    }
}
