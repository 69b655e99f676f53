package com.obsazo.taxi.rides.core.ui.button

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.Interpolator
import androidx.annotation.IntRange
import androidx.annotation.StyleRes
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.MaterialShapeDrawable
import app.view.loader.ViewLoaderController
import app.resources.AlertStyle
import app.resources.DefaultAttrs
import app.resources.ResourceIds

/**
 *
 * A standard [MaterialButton] that displays a progress fill over its background.
 *
 * You can output a loading indicator using `setLoading` method.
 *
 * You can perform progress animation using `animateProgress` method.
 *
 */
class ProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DefaultAttrs.progressButtonStyle,
) : MaterialButton(context, attrs, defStyleAttr) {

    /**
     * Gets/sets the progress of the [ProgressButton].
     *
     * @param value progress value.
     */
    @get:IntRange(from = 0)
    var progress: Int = 100
        set(value) {
            // The raw value is stored unclamped; only the clip level is clamped, in updateLevel.
            field = value
            updateLevel()
        }

    /**
     * Gets/sets max progress of the [ProgressButton].
     *
     * @param value progress maximum value.
     */
    @get:IntRange(from = 1)
    var progressMax: Int = 100
        set(value) {
            // It must stay at least 1, because updateLevel divides by it.
            field = value
            updateLevel()
        }

    private val loaderDelegate = ViewLoaderController(this)

    /**
     * The fill copies the button's shape appearance, so it follows the same corners. The
     * superclass constructor has already set the background this reads.
     */
    private val progressShape = MaterialShapeDrawable(materialDrawable.shapeAppearanceModel)
    /**
     * The fill is revealed from the start edge. Level 0 hides it and 10000 shows it fully.
     */
    private val progressDrawable = ClipDrawable(progressShape, Gravity.START, ClipDrawable.HORIZONTAL)

    private var animator: Animator? = null

    /**
     * This must stay below progressDrawable, because the progress setters call updateLevel, which
     * uses it.
     */
    init {
        val attributeIds = ResourceIds.progressButtonAttrs
        context.obtainStyledAttributes(attrs, attributeIds, defStyleAttr, 0).apply {
            // The level is recomputed twice. For example, progress 150 with default max 100 gives
            // level 10000, then max 200 gives 7500.
            progress = getInt(ResourceIds.progressButtonProgress, progress)
            progressMax = getInt(ResourceIds.progressButtonProgressMax, progressMax)
            // This may be null when the attribute is absent.
            setProgressColor(getColorStateList(ResourceIds.progressButtonProgressColor))
            setLoaderStyle(getResourceId(ResourceIds.progressButtonLoaderStyle, AlertStyle.defaultLoaderStyle))
            setLoading(getBoolean(ResourceIds.progressButtonLoading, false))
            recycle()
        }

        // The fill layer is added on top of the background layers inside the ripple.
        layerDrawable.addLayer(progressDrawable)
    }

    /**
     * Sets [ProgressButton] loader style.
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
     * Sets [ProgressButton] progress style.
     *
     * @param styleId progress style resource ID.
     */
    fun setProgressStyle(@StyleRes styleId: Int) {
        val attributeIds = ResourceIds.progressButtonAttrs
        context.obtainStyledAttributes(styleId, attributeIds).apply {
            // The shape always comes from the button background, not from the style; the style
            // supplies only the color.
            materialDrawable.shapeAppearanceModel.let { shapeAppearance ->
                progressShape.setShapeAppearanceModel(shapeAppearance)
            }
            setProgressColor(getColorStateList(ResourceIds.progressButtonProgressColor))
            recycle()
        }
    }

    /**
     *  Sets the progress color on the [ProgressButton].
     *
     * @param color progress color.
     */
    fun setProgressColor(color: ColorStateList?) {
        progressShape.setFillColor(color)
    }

    /**
     * Sets the progress animation on the [ProgressButton].
     *
     * @param from initial progress value.
     * @param to final progress value.
     * @param duration progress animation duration value.
     * @param interpolator progress animation interpolator.
     * @param onEnd will be called when the progress animation ends.
     */
    fun animateProgress(
        @IntRange(from = 0) from: Int,
        @IntRange(from = 1, to = Int.MAX_VALUE.toLong()) to: Int,
        @IntRange(from = 0) duration: Long,
        interpolator: Interpolator,
        onEnd: () -> Unit,
    ) {
        // Cancelling also fires onAnimationEnd, so the replaced animation's onEnd still runs.
        animator?.apply { cancel() }

        animator = ValueAnimator
            .ofInt(from, to)
            .apply {
                this.duration = duration
                this.interpolator = interpolator

                addUpdateListener {
                    // Each frame goes through the progress setter, updating the clip level and
                    // redrawing.
                    progress = it.animatedValue as Int
                }

                // onEnd also runs after a cancel through animateProgress, because cancel reports
                // an end too.
                addListener(AnimationEndListener(onEnd = onEnd))

                start()
            }
    }

    /**
     * Cancels the running progress animation on the [ProgressButton] without notifying its listeners.
     */
    fun cancelAnimation() {
        // Listeners are removed first, so this cancel never calls onEnd.
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }

    /**
     * The background must be a RippleDrawable whose first layer is an InsetDrawable wrapping a
     * LayerDrawable; any other background throws ClassCastException.
     */
    private val layerDrawable: LayerDrawable
        get() = (background as RippleDrawable)
            .getDrawable(0)
            .let { drawable -> (drawable as InsetDrawable).drawable as LayerDrawable }

    private val materialDrawable: MaterialShapeDrawable
        get() = layerDrawable.getDrawable(0) as MaterialShapeDrawable

    // Maps the clamped progress to the clip level range 0..10000.
    private fun updateLevel() {
        // For example, progress 30 with max 120 gives 30 * 10000 / 120 = 2500. Negative progress
        // clamps to 0.
        progressDrawable.level = (progress.coerceIn(0, progressMax).toLong().times(10000) / progressMax).toInt()
        invalidate()
    }

    /**
     * Updates the loading state of the [ProgressButton].
     *
     * This function is called when the [ProgressButton] is attached to the window.
     *
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loaderDelegate.updateLoading()
    }

    /**
     * Cancels any animations and stops the loading state when the [ProgressButton] is detached from the window.
     *
     * This function is called when the [ProgressButton] is detached from the window.
     *
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This is a silent cancel, so a pending onEnd is not called on detach.
        cancelAnimation()
        loaderDelegate.stopLoading()
    }

    /**
     * Draws the [ProgressButton] and then starts a pending loading indicator, if any.
     *
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        loaderDelegate.startPendingLoading()
    }

    /**
     * Draws the foreground of the [ProgressButton] on top of the content.
     *
     * The canvas is translated by the current scroll offset before the foreground is drawn.
     *
     */
    override fun onDrawForeground(canvas: Canvas) {
        canvas.translate(scrollX.toFloat(), scrollY.toFloat())
        super.onDrawForeground(canvas)
    }


    /**
     * Restores the saved state of the [ProgressButton].
     *
     * This function is called when the [ProgressButton] is re-created or restored from a saved instance state.
     *
     * @param state The parcelable object containing the saved state.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        // Only this class's own state is unpacked; any other state goes to super unchanged.
        // Progress is set before max, as in init.
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            progress = state.progress
            progressMax = state.progressMax
            setLoading(state.isLoading)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Saves the current state of the [ProgressButton].
     *
     * This function is called to save the state of the [ProgressButton] so that it can be restored later.
     *
     * @return The parcelable object representing the saved state.
     */
    override fun onSaveInstanceState(): Parcelable {
        // Loading is saved as a plain flag here, not through loaderDelegate.saveState.
        return SavedState(
            superState = super.onSaveInstanceState(),
            progress = progress,
            progressMax = progressMax,
            isLoading = loaderDelegate.isActivated()
        )
    }

    /**
     * Called when the aggregated visibility of the [ProgressButton] changes.
     *
     * @param isVisible `true` if the [ProgressButton] is visible, `false` otherwise.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        loaderDelegate.setVisible(isVisible)
    }

    companion object

    private data class SavedState(
        val superState: Parcelable?,
        val progress: Int,
        val progressMax: Int,
        val isLoading: Boolean,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                // The write order must match the read order in createFromParcel. The boolean is
                // written as 1 or 0.
                writeParcelable(superState, flags)
                writeInt(progress)
                writeInt(progressMax)
                writeInt(if (isLoading) 1 else 0)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(
                        superState = parcel.readParcelable(SavedState::class.java.classLoader),
                        progress = parcel.readInt(),
                        progressMax = parcel.readInt(),
                        isLoading = parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
