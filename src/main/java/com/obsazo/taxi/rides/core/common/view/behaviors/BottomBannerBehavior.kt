/*
 * Places a CoordinatorLayout child above a bottom sheet found by anchor id and shrinks it as the
 * sheet moves over it. Each pass sets the horizontal position from the child's gravity and margins
 * inside the parent's padding. The vertical position comes from the sheet's top and a reference
 * value picked by the configured SheetState, and the scale from how far the sheet's top has
 * entered the child's margin box. onLayoutChild lays the child out and keeps a weak reference to
 * the parent, while the dependency callbacks only offset it. Setters use that reference to request
 * a new layout, so before the first layout they just store the value.
 */
package com.obsazo.taxi.rides.core.common.view.behaviors

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import androidx.annotation.StyleableRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.common.findChildViewById
import app.common.getIdResource
import app.common.getInterpolator
import app.common.getSettleState
import app.common.getStateCompat
import app.common.getStateValue
import app.result.BottomSheetScrollViewAttrs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference
import kotlin.math.max

/**
 * Banner position behavior relative to BottomSheet.
 *
 * The banner shrinks while the BottomSheet moves over it.
 */
internal class BottomBannerBehavior(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<View>(context, attrs) {

    enum class SheetState {
        COLLAPSED, HALF_EXPANDED, EXPANDED
    }

    /** Viewport reference */
    private var parentRef: WeakReference<CoordinatorLayout>? = null

    /** BottomSheet view id */
    private var anchorId: Int = 0

    /**
     * Reused for every pass, so no Rect is allocated per layout or dependency callback.
     */
    private val bannerBounds = Rect()

    /**
     * The BottomSheet point that affect on banner position.
     */
    private var state: SheetState = SheetState.COLLAPSED

    /** Scale interpolator */
    private var interpolator: Interpolator =
        SCALE_INTERPOLATOR

    /**
     * The setters skip values equal to the field defaults. Any layout request they make does
     * nothing until onLayoutChild has stored a parent.
     */
    init {
        val a = context.obtainStyledAttributes(
            attrs,
            BottomSheetScrollViewAttrs.BottomBannerBehavior,
            0,
            0
        )

        setAnchorId(a.getIdResource(context, BottomSheetScrollViewAttrs.anchorIdAttr))
        setState(a.parseState(BottomSheetScrollViewAttrs.stateAttr))
        setInterpolator(a.getInterpolator(context, BottomSheetScrollViewAttrs.interpolatorAttr, SCALE_INTERPOLATOR))

        a.recycle()
    }

    /**
     * Any value other than 1 or 2, including a missing attribute, maps to COLLAPSED.
     */
    private fun TypedArray.parseState(@StyleableRes index: Int): SheetState {
        return when (getInt(index, 0)) {
            0 -> SheetState.COLLAPSED
            1 -> SheetState.HALF_EXPANDED
            2 -> SheetState.EXPANDED
            else -> SheetState.COLLAPSED
        }
    }

    private fun clearParentRef() {
        parentRef = null
    }

    /**
     * Replaces the reference only when a different parent appears, which avoids creating a new
     * WeakReference on every layout pass.
     */
    private fun setParentRef(parent: CoordinatorLayout) {
        val cur = parentRef?.get()
        if (cur != parent) {
            parentRef = WeakReference(parent)
        }
    }

    private fun requestParentLayout() {
        parentRef?.get()?.requestLayout()
    }

    /**
     * requireNotNull throws IllegalArgumentException when no child has the anchor id.
     */
    private fun findBottomSheet(parent: CoordinatorLayout): View {
        return requireNotNull(parent.findChildViewById(anchorId))
    }

    private fun updateBannerLayout(parent: CoordinatorLayout, bottomSheet: View, child: View, bannerLayout: Rect) {
        computeHorizontalBounds(parent, child, bannerLayout)
        computeVerticalBounds(bottomSheet, child, bannerLayout)
    }

    private fun computeHorizontalBounds(parent: CoordinatorLayout, child: View, bannerLayout: Rect) {
        val lp = child.layoutParams as CoordinatorLayout.LayoutParams
        var gravity = lp.gravity
        // NO_GRAVITY falls back to START, which getAbsoluteGravity turns into LEFT or RIGHT
        // according to the parent's layout direction.
        if (gravity == Gravity.NO_GRAVITY) gravity = Gravity.START

        val rootLeft = parent.paddingLeft
        val rootRight = parent.measuredWidth - parent.paddingRight
        val parentCenter = rootLeft + (rootRight - rootLeft) / 2
        val marginLeft = (child.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
        val marginRight = (child.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
        val childWidth = child.measuredWidth

        // Example: a parent 1080 wide with no padding, a child 400 wide and margins of 16. LEFT
        // gives 16, RIGHT gives 1080 - 16 - 400 = 664, and anything else centers at 540 - 200 + 16
        // - 16 = 340.
        val left = when (val horizontalGravity = Gravity.getAbsoluteGravity(gravity, parent.layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.LEFT -> rootLeft + marginLeft
            Gravity.RIGHT -> rootRight - marginRight - childWidth
            else -> parentCenter - childWidth / 2 + marginLeft - marginRight
        }
        bannerLayout.left = left
        bannerLayout.right = left + childWidth
    }

    private fun computeVerticalBounds(bottomSheet: View, child: View, bannerLayout: Rect) {
        val childHeight = child.measuredHeight
        val bottomMargin = (child.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        // With a negative peek height, the banner rests one bottom margin above the sheet's top.
        if (bottomSheetBehavior.peekHeight < 0) {
            bannerLayout.bottom = bottomSheet.top - bottomMargin
            bannerLayout.top = bannerLayout.bottom - childHeight
        } else {
            val sheetState = when (state) {
                SheetState.COLLAPSED -> bottomSheetBehavior.getStateValue()
                SheetState.HALF_EXPANDED -> bottomSheetBehavior.getSettleState()
                SheetState.EXPANDED -> bottomSheetBehavior.getStateCompat()
            }
            // Taking the larger y pins the banner at the reference value once the sheet rises
            // above it, so the sheet then slides over the banner; below that value the banner
            // follows the sheet. Example with margin 0 and reference 1500: a sheet top of 1700
            // gives a bottom of 1700, and a sheet top of 1200 gives 1500.
            bannerLayout.bottom = max(bottomSheet.top, sheetState) - bottomMargin
            bannerLayout.top = bannerLayout.bottom - childHeight
        }
    }

    /**
     * Scales the banner by how far the BottomSheet top has moved into the banner bounds
     * (margins included): no overlap gives progress 1, full overlap gives progress 0.
     */
    private fun updateBannerScale(bottomSheet: View, child: View) {
        val childTop = bottomSheet.top
        val params = child.layoutParams as? ViewGroup.MarginLayoutParams

        val maxTop = child.top - (params?.topMargin ?: 0)
        val minTop = child.bottom + (params?.bottomMargin ?: 0)

        val range = minTop - maxTop
        // Example: a child spanning 1300..1500 with no margins gives a range of 200. A sheet top
        // of 1500 or lower yields progress 1 and scale 1.0 under the default interpolator. A top
        // of 1400 yields 0.5 and 0.875, and 1300 or higher yields 0 and 0.75. A zero range uses
        // progress 0.
        val progress = if (range != 0) {
            1f - ((minTop - childTop).toFloat() / range).coerceIn(0f, 1f)
        } else {
            0f
        }
        val scale = interpolator.getInterpolation(progress)
        // Scaling only changes drawing, so the layout frame and the deltas computed from it are
        // unaffected.
        child.scaleX = scale
        child.scaleY = scale
    }

    fun setAnchorId(value: Int) {
        if (anchorId != value) {
            anchorId = value
            requestParentLayout()
        }
    }

    fun setState(value: SheetState) {
        if (state !== value) {
            state = value
            requestParentLayout()
        }
    }

    fun setInterpolator(value: Interpolator) {
        if (interpolator != value) {
            interpolator = value
            requestParentLayout()
        }
    }

    /* --------------------------------------------------------------------------------------------
     * Behavior methods
     * -------------------------------------------------------------------------------------------- */

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Makes the sheet a dependency, so CoordinatorLayout lays it out before the banner and
        // calls onDependentViewChanged when it moves.
        return dependency.id == anchorId
    }

    /**
     * Only offsets the child by the left and bottom deltas, keeping the size from the last layout,
     * and returns true only if the child moved. Scale is refreshed in both branches because the
     * sheet can move while a pinned banner stays put.
     */
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        val bottomSheet = findBottomSheet(parent)
        updateBannerLayout(parent, bottomSheet, child, bannerBounds)
        val verticalDelta = bannerBounds.bottom - child.bottom
        val horizontalDelta = bannerBounds.left - child.left
        return if (verticalDelta != 0 || horizontalDelta != 0) {
            child.offsetTopAndBottom(verticalDelta)
            child.offsetLeftAndRight(horizontalDelta)
            updateBannerScale(bottomSheet, child)
            true
        } else {
            updateBannerScale(bottomSheet, child)
            false
        }
    }

    /**
     * Repeats the repositioning and scaling of onDependentViewChanged without reporting whether
     * the child moved.
     */
    override fun onDependentViewRemoved(parent: CoordinatorLayout, child: View, dependency: View) {
        val bottomSheet = findBottomSheet(parent)
        updateBannerLayout(parent, bottomSheet, child, bannerBounds)
        val verticalDelta = bannerBounds.bottom - child.bottom
        val horizontalDelta = bannerBounds.left - child.left
        if (verticalDelta != 0 || horizontalDelta != 0) {
            child.offsetTopAndBottom(verticalDelta)
            child.offsetLeftAndRight(horizontalDelta)
        }
        updateBannerScale(bottomSheet, child)
    }

    /**
     * Drops the parent so setters no longer request layouts on it.
     */
    override fun onDetachedFromLayoutParams() {
        clearParentRef()
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        setParentRef(parent)

        val bottomSheet = findBottomSheet(parent)
        updateBannerLayout(parent, bottomSheet, child, bannerBounds)
        // Scale is applied after layout because updateBannerScale reads the child's new top and
        // bottom.
        child.layout(bannerBounds.left, bannerBounds.top, bannerBounds.right, bannerBounds.bottom)
        updateBannerScale(bottomSheet, child)
        return true
    }

    companion object {
        private val SCALE_INTERPOLATOR = RangeInterpolator(0.75f, 1.0f)
    }

    /**
     * Interpolator with a custom range
     */
    private class RangeInterpolator(private val start: Float, private val end: Float) : Interpolator {
        /**
         * Maps input linearly onto start..end without clamping; with 0.75 and 1.0, an input of 0.5
         * gives 0.875.
         */
        override fun getInterpolation(input: Float): Float {
            return start + (end - start) * input
        }
    }
}
