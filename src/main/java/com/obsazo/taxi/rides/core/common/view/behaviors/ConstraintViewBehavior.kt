/*
 * Lays out a CoordinatorLayout child inside a container rectangle computed from sibling views
 * listed by id (start, end, top and bottom lists). It can also show or hide the child with an
 * animator, depending on whether that container reaches a minimum size. Each pass computes the
 * container into childBounds, places the child by gravity into targetBounds and applies
 * visibility. It then either lays out the child (onLayoutChild) or only offsets it (dependency
 * callbacks). Setters skip unchanged values and request a parent layout through a weak reference
 * stored in onLayoutChild, and the animation setters also discard the current animator.
 */
package com.obsazo.taxi.rides.core.common.view.behaviors

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.animation.ConstraintAnimator
import app.common.getFlag
import app.common.getIdResources
import app.common.getInterpolator
import app.common.getLongOrDefault
import app.coordinator.ChildGravityLayout
import app.coordinator.ConstraintBoundsCalculator
import app.coordinator.ConstraintBoundsIds
import app.result.BottomSheetScrollViewAttrs
import java.lang.ref.WeakReference

/**
 * Constraint-based visibility behavior
 */
class ConstraintViewBehavior(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<View>(context, attrs) {

    /** Viewport reference */
    private var parentRef: WeakReference<CoordinatorLayout>? = null
    
    /** Animator to run for some view transform. */
    private var animator: ConstraintAnimator? = null

    /** Whether to limit content bounds. */
    private var clipBounds: Boolean = false

    /** Whether to animate visibility. */
    private var animationEnabled: Boolean = false

    /** Min width to use for visibility animation */
    private var minWidth = 0

    /** Min height to use for visibility animation */
    private var minHeight = 0

    /**
     * Holds the container rectangle produced by ConstraintBoundsCalculator, not the child's frame;
     * applyVisibility compares its size with minWidth and minHeight.
     */
    private val childBounds = Rect()

    /**
     * The child's final frame, derived from childBounds by ChildGravityLayout; both layout and
     * offsets use this rect.
     */
    private val targetBounds = Rect()

    /** Anchors config */
    private var config = ConstraintBoundsIds()
        
    /* --------------------------------------------------------------------------------------------
     * Animation settings
     * -------------------------------------------------------------------------------------------- */

    /** Whether to fade in view content. */
    private var enterFadeEnabled = true

    /** Whether to slide in view content. */
    private var enterSlideEnabled = true

    /** Animation duration, in milliseconds. */
    private var enterDuration: Long = DEFAULT_DURATION

    /** Enter animation interpolator. */
    private var enterInterpolator: Interpolator = DEFAULT_INTERPOLATOR

    /** Whether to fade out view content. */
    private var exitFadeEnabled = true

    /** Whether to slide out view content. */
    private var exitSlideEnabled = true

    /** Exit animation duration, in milliseconds. */
    private var exitDuration: Long = DEFAULT_DURATION

    /** Exit animation interpolator. */
    private var exitInterpolator: Interpolator =
        DEFAULT_INTERPOLATOR

    /**
     * Each setter runs against the field defaults, and cancelAnimator and the layout request do
     * nothing here because no animator or parent exists yet. Each of the enter and exit flag
     * attributes supplies two bits, 1 for fade and 2 for slide, both on by default.
     */
    init {
        val a = context.obtainStyledAttributes(attrs, BottomSheetScrollViewAttrs.ConstraintViewBehavior, 0, 0)

        setStartIds(a.getIdResources(context, BottomSheetScrollViewAttrs.startIdsAttr))
        setEndIds(a.getIdResources(context, BottomSheetScrollViewAttrs.endIdsAttr))
        setTopIds(a.getIdResources(context, BottomSheetScrollViewAttrs.topIdsAttr))
        setDependencyIds(a.getIdResources(context, BottomSheetScrollViewAttrs.dependencyIdsAttr))
        setClipBounds(a.getBoolean(BottomSheetScrollViewAttrs.clipBoundsAttr, false))
        setAnimationEnabled(a.getBoolean(BottomSheetScrollViewAttrs.animationEnabledAttr, false))
        setMinWidth(a.getDimensionPixelSize(BottomSheetScrollViewAttrs.minWidthAttr, 0))
        setMinHeight(a.getDimensionPixelSize(BottomSheetScrollViewAttrs.minHeightAttr, 0))
        setEnterFadeEnabled(a.getFlag(BottomSheetScrollViewAttrs.enterFlagsAttr, 1, true))
        setEnterSlideEnabled(a.getFlag(BottomSheetScrollViewAttrs.enterFlagsAttr, 2, true))
        setEnterDuration(a.getLongOrDefault(BottomSheetScrollViewAttrs.enterDurationAttr, DEFAULT_DURATION))
        setEnterInterpolator(a.getInterpolator(context, BottomSheetScrollViewAttrs.enterInterpolatorAttr, DEFAULT_INTERPOLATOR))
        setExitFadeEnabled(a.getFlag(BottomSheetScrollViewAttrs.exitFlagsAttr, 1, true))
        setExitSlideEnabled(a.getFlag(BottomSheetScrollViewAttrs.exitFlagsAttr, 2, true))
        setExitDuration(a.getLongOrDefault(BottomSheetScrollViewAttrs.exitDurationAttr, DEFAULT_DURATION))
        setExitInterpolator(a.getInterpolator(context, BottomSheetScrollViewAttrs.exitInterpolatorAttr, DEFAULT_INTERPOLATOR))

        a.recycle()
    }

    /**
     * The animator snapshots the current enter and exit settings. This is why changing any of them
     * cancels it, so the next applyVisibility builds a new one.
     */
    private fun createAnimator(view: View): ConstraintAnimator {
        return ConstraintAnimator(
            view,
            ConstraintAnimator.Config(
                enterFadeEnabled,
                enterSlideEnabled,
                duration = enterDuration,
                interpolator = enterInterpolator
            ),
            ConstraintAnimator.Config(
                exitFadeEnabled,
                exitSlideEnabled,
                duration = exitDuration,
                interpolator = exitInterpolator
            )
        )
    }

    private fun clearParentRef() {
        parentRef = null
    }

    private fun setParentRef(parent: CoordinatorLayout) {
        val cur = parentRef?.get()
        if (cur != parent) {
            parentRef = WeakReference(parent)
        }
    }

    /**
     * Nulling the field makes the next applyVisibility create a fresh animator.
     */
    private fun cancelAnimator() {
        animator?.cancel()
        animator = null
    }

    private fun requestParentLayout() {
        parentRef?.get()?.requestLayout()
    }

    private fun computeContainerBounds(parent: CoordinatorLayout) {
        ConstraintBoundsCalculator.computeBounds(parent, config, childBounds)
    }

    private fun computeChildBounds(parent: CoordinatorLayout, child: View) {
        ChildGravityLayout.layoutChild(child, childBounds, parent.layoutDirection, clipBounds, targetBounds)
    }

    private fun applyVisibility(child: View) {
        // With animation disabled, the child is forced to VISIBLE and any running animation is
        // dropped.
        if (!animationEnabled) {
            cancelAnimator()
            child.visibility = View.VISIBLE
            return
        }

        // Example: with minWidth 120, a container 100 pixels wide hides the child. With the
        // default limits of 0, any container of non-negative size counts as visible.
        val visible = childBounds.width() >= minWidth && childBounds.height() >= minHeight
        // An animator bound to a different view is cancelled and replaced, while one bound to this
        // child is reused across passes.
        val hasAnimator = animator?.view === child
        if (!hasAnimator) cancelAnimator()
        // In onLayoutChild this runs before child.layout, so isLaidOut is false on the very first
        // pass.
        animator = (animator ?: createAnimator(child)).also { it.update(visible, child.isLaidOut) }
    }

    /**
     * These ids become the container's bottom anchors. Arrays are compared by content and stored
     * as copies, so later edits to the caller's array have no effect.
     */
    fun setDependencyIds(value: IntArray) {
        if (!config.bottomIds.contentEquals(value)) {
            config = config.copy(bottomIds = value.copyOf())
            requestParentLayout()
        }
    }

    fun setTopIds(value: IntArray) {
        if (!config.topIds.contentEquals(value)) {
            config = config.copy(topIds = value.copyOf())
            requestParentLayout()
        }
    }

    fun setStartIds(value: IntArray) {
        if (!config.startIds.contentEquals(value)) {
            config = config.copy(startIds = value.copyOf())
            requestParentLayout()
        }
    }

    fun setEndIds(value: IntArray) {
        if (!config.endIds.contentEquals(value)) {
            config = config.copy(endIds = value.copyOf())
            requestParentLayout()
        }
    }

    /**
     * Passed to ChildGravityLayout when the child is placed inside the container.
     */
    fun setClipBounds(value: Boolean) {
        if (clipBounds != value) {
            clipBounds = value
            requestParentLayout()
        }
    }

    fun setExitDuration(value: Long) {
        if (exitDuration != value) {
            exitDuration = value
            cancelAnimator()
            requestParentLayout()
        }
    }

    fun setExitInterpolator(value: Interpolator) {
        if (exitInterpolator != value) {
            exitInterpolator = value
            cancelAnimator()
            requestParentLayout()
        }
    }

    fun setExitFadeEnabled(value: Boolean) {
        if (exitFadeEnabled != value) {
            exitFadeEnabled = value
            cancelAnimator()
            requestParentLayout()
        }
    }

    fun setExitSlideEnabled(value: Boolean) {
        if (exitSlideEnabled != value) {
            exitSlideEnabled = value
            cancelAnimator()
            requestParentLayout()
        }
    }

    /**
     * Only requests layout; the next applyVisibility then either forces visibility or resumes
     * animated updates.
     */
    fun setAnimationEnabled(value: Boolean) {
        if (animationEnabled != value) {
            animationEnabled = value
            requestParentLayout()
        }
    }

    fun setEnterDuration(value: Long) {
        if (enterDuration != value) {
            enterDuration = value
            cancelAnimator()
            requestParentLayout()
        }
    }

    fun setEnterInterpolator(value: Interpolator) {
        if (enterInterpolator != value) {
            enterInterpolator = value
            cancelAnimator()
            requestParentLayout()
        }
    }

    fun setEnterFadeEnabled(value: Boolean) {
        if (enterFadeEnabled != value) {
            enterFadeEnabled = value
            cancelAnimator()
            requestParentLayout()
        }
    }

    fun setEnterSlideEnabled(value: Boolean) {
        if (enterSlideEnabled != value) {
            enterSlideEnabled = value
            cancelAnimator()
            requestParentLayout()
        }
    }

    /**
     * The limit is checked against the container's width, not the child's measured width.
     */
    fun setMinWidth(value: Int) {
        if (minWidth != value) {
            minWidth = value
            requestParentLayout()
        }
    }

    fun setMinHeight(value: Int) {
        if (minHeight != value) {
            minHeight = value
            requestParentLayout()
        }
    }

    /* --------------------------------------------------------------------------------------------
     * Behavior methods
     * -------------------------------------------------------------------------------------------- */

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Views matched by the config become dependencies, so CoordinatorLayout lays them out
        // before this child and reports when they move.
        return config.containsId(dependency.id)
    }

    /**
     * Visibility is updated on every dependency change. The child is then shifted by its left and
     * bottom deltas, keeping the size from the last layout, and the method returns true only if
     * the child moved.
     */
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        computeContainerBounds(parent)
        computeChildBounds(parent, child)
        applyVisibility(child)

        val verticalDelta = targetBounds.bottom - child.bottom
        val horizontalDelta = targetBounds.left - child.left
        return if (verticalDelta != 0 || horizontalDelta != 0) {
            child.offsetTopAndBottom(verticalDelta)
            child.offsetLeftAndRight(horizontalDelta)
            true
        } else {
            false
        }
    }

    /**
     * Follows the same sequence as onDependentViewChanged, applying visibility once more after a
     * move.
     */
    override fun onDependentViewRemoved(parent: CoordinatorLayout, child: View, dependency: View) {
        computeContainerBounds(parent)
        computeChildBounds(parent, child)
        applyVisibility(child)

        val verticalDelta = targetBounds.bottom - child.bottom
        val horizontalDelta = targetBounds.left - child.left
        if (verticalDelta != 0 || horizontalDelta != 0) {
            child.offsetTopAndBottom(verticalDelta)
            child.offsetLeftAndRight(horizontalDelta)
            applyVisibility(child)
        }
    }

    /**
     * Cancels the animation so it stops driving a view this behavior has left, then drops the
     * parent reference.
     */
    override fun onDetachedFromLayoutParams() {
        cancelAnimator()
        clearParentRef()
    }

    /**
     * Returning true tells CoordinatorLayout the child is already placed, so it does not lay it
     * out itself.
     */
    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        setParentRef(parent)

        computeContainerBounds(parent)
        computeChildBounds(parent, child)
        applyVisibility(child)
        child.layout(targetBounds.left, targetBounds.top, targetBounds.right, targetBounds.bottom)
        return true
    }

    companion object {
        /**
         * Default enter and exit duration in milliseconds, used when the attribute is absent.
         */
        private const val DEFAULT_DURATION = 140L

        private val DEFAULT_INTERPOLATOR =
            LinearInterpolator()
    }
}
