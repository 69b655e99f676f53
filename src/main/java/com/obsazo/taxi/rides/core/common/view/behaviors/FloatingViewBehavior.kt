/*
 * Lays out a floating child of a CoordinatorLayout at the end edge of its parent and lifts it
 * above any visible anchor view that overlaps it horizontally, then drives a FloatingAnimator.
 * Anchor ids and separate show and hide settings come from XML at construction and can be replaced
 * through the setters. calculateLayout stores the lowest allowed bottom in bottomLimit, and
 * onLayoutApplied reads it to judge whether the view fits. The animator is built lazily for the
 * current child and dropped whenever a config changes or the behavior detaches.
 */
package com.obsazo.taxi.rides.core.common.view.behaviors

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.animation.FloatingAnimator
import app.common.findChildViewById
import app.common.getFlag
import app.common.getIdResources
import app.common.getInterpolator
import app.common.getLongOrDefault
import app.common.isLayoutLtr
import app.result.BottomSheetScrollViewAttrs
import kotlin.math.min

class FloatingViewBehavior(
    context: Context,
    attrs: AttributeSet?
) : BaseBehavior<View>(
    context,
    attrs
) {

    /**
     * Settings for one direction of the animation; as a data class it is compared by value in the
     * setters, so assigning an equal config changes nothing.
     */
    data class AnimationConfig(
        val isFadeEnabled: Boolean,
        val isScaleEnabled: Boolean,
        val durationMs: Long,
        val interpolator: Interpolator
    )

    companion object {
        private val linearInterpolator = LinearInterpolator()
        private val defaultAnimationConfig =
            AnimationConfig(true, true, 140L, linearInterpolator)
    }

    /**
     * Lowest y in parent coordinates that the child's bottom margin edge may reach; written by
     * calculateLayout and only meaningful after a layout pass.
     */
    private var bottomLimit: Int = 0
    private var animator: FloatingAnimator? = null

    /**
     * Sibling ids the child must stay above; when empty, only the parent's bottom padding limits
     * it.
     */
    private var anchorIds: IntArray = IntArray(0)
    private var showConfig: AnimationConfig = defaultAnimationConfig
    private var hideConfig: AnimationConfig = defaultAnimationConfig

    /**
     * The properties are declared above this block, so they already hold their defaults when the
     * setters compare against them.
     */
    init {
        context.obtainStyledAttributes(
            attrs,
            BottomSheetScrollViewAttrs.FloatingViewBehavior,
            0,
            0
        )
            .also { a ->
                setAnchorIds(
                    a.getIdResources(
                        context,
                        BottomSheetScrollViewAttrs.FloatingViewBehavior_anchorIds
                    )
                )
                setShowConfig(
                    a.readAnimationConfig(
                        context,
                        BottomSheetScrollViewAttrs.FloatingViewBehavior_showMode,
                        BottomSheetScrollViewAttrs.FloatingViewBehavior_showDuration,
                        BottomSheetScrollViewAttrs.FloatingViewBehavior_showInterpolator
                    )
                )
                setHideConfig(
                    a.readAnimationConfig(
                        context,
                        BottomSheetScrollViewAttrs.FloatingViewBehavior_hideMode,
                        BottomSheetScrollViewAttrs.FloatingViewBehavior_hideDuration,
                        BottomSheetScrollViewAttrs.FloatingViewBehavior_hideInterpolator
                    )
                )
            }.recycle()
    }

    /**
     * Contents are compared so that passing an equal array does not request another layout.
     */
    fun setAnchorIds(value: IntArray) {
        if (!anchorIds.contentEquals(value)) {
            anchorIds = value
            requestParentLayout()
        }
    }

    /**
     * The animator is dropped because createAnimator copies the config into it; the next
     * onLayoutApplied builds a new one with these values.
     */
    fun setShowConfig(value: AnimationConfig) {
        if (showConfig != value) {
            showConfig = value
            cancelAnimator()
            requestParentLayout()
        }
    }

    fun setHideConfig(value: AnimationConfig) {
        if (hideConfig != value) {
            hideConfig = value
            cancelAnimator()
            requestParentLayout()
        }
    }

    /**
     * Declaring anchors as dependencies makes CoordinatorLayout lay them out before this child, so
     * their bounds are current when calculateLayout reads them.
     */
    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        return anchorIds.contains(dependency.id)
    }

    override fun onDetachedFromLayoutParams() {
        super.onDetachedFromLayoutParams()
        cancelAnimator()
    }

    override fun calculateLayout(
        parentView: CoordinatorLayout,
        childView: View,
        outLayout: Rect
    ) {
        var layoutLeft = parentView.paddingLeft
        val layoutTop = parentView.paddingTop
        val parentRight = parentView.measuredWidth - parentView.paddingRight
        val parentBottom = parentView.measuredHeight - parentView.paddingBottom

        val childWidth = childView.measuredWidth
        val childHeight = childView.measuredHeight

        val marginLeft = (childView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0
        val marginTop = (childView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0
        val marginRight = (childView.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0
        val marginBottom = (childView.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0

        // In LTR the margin box is pushed against the right padding edge; otherwise it stays at
        // the left padding. Example: parent 1080 wide, no padding, child 100 wide with 16 margins
        // gives layoutLeft 948 and a frame from 964 to 1064.
        if (parentView.isLayoutLtr) {
            layoutLeft = parentRight - marginRight - childWidth - marginLeft
        }
        val layoutRight = layoutLeft + marginLeft + childWidth
        val childRight = layoutRight + marginRight

        bottomLimit = parentBottom
        // Each visible anchor whose margin-extended span overlaps the child's margin box lowers
        // the limit to the anchor's top margin edge, keeping the smallest. Strict comparisons mean
        // touching edges do not count; missing or GONE anchors are skipped.
        anchorIds.forEach { anchorId ->
            val anchorView = parentView.findChildViewById<View>(anchorId)
            if (anchorView != null && anchorView.visibility != View.GONE) {
                val anchorViewLeft =
                    anchorView.left - ((anchorView.layoutParams as? MarginLayoutParams)?.leftMargin
                        ?: 0)
                val anchorViewRight =
                    anchorView.right + ((anchorView.layoutParams as? MarginLayoutParams)?.rightMargin
                        ?: 0)
                val anchorViewTop =
                    anchorView.top - ((anchorView.layoutParams as? MarginLayoutParams)?.topMargin
                        ?: 0)
                val isViewHorizontalIntersecting =
                    childRight > anchorViewLeft && layoutLeft < anchorViewRight
                if (isViewHorizontalIntersecting) {
                    bottomLimit = min(bottomLimit, anchorViewTop)
                }
            }
        }

        // Example: bottomLimit 1500, height 100 and bottom margin 16 give a child from 1384 to
        // 1484.
        var childTop = bottomLimit - marginBottom - childHeight
        var childBottom = childTop + childHeight
        // When the child would cross the top padding it is pinned below it, so its bottom can end
        // past bottomLimit and onLayoutApplied then sees it as not fitting.
        if (childTop - marginTop < layoutTop) {
            childTop = layoutTop + marginTop
            childBottom = childTop + childHeight
        }

        outLayout.set(layoutLeft + marginLeft, childTop, layoutRight, childBottom)
    }

    override fun onLayoutApplied(parentView: CoordinatorLayout, childView: View) {
        val cachedAnimator = animator
        // An animator bound to another view is cancelled so it is never reused on the wrong child.
        if (cachedAnimator?.view != childView) {
            cancelAnimator()
        }
        val currentAnimator = animator ?: createAnimator(childView).also { animator = it }
        // Uses the same margin-box terms as bottomLimit: the view fits only if its bottom plus
        // bottom margin is at or above the limit.
        val viewBottom = childView.bottom + ((childView.layoutParams as?
                MarginLayoutParams)?.bottomMargin
            ?: 0)
        currentAnimator.start(viewBottom <= bottomLimit, childView.isLaidOut)
    }

    private fun createAnimator(view: View): FloatingAnimator {
        return FloatingAnimator(
            view,
            FloatingAnimator
                .Config(
                    showConfig.isFadeEnabled,
                    showConfig.isScaleEnabled,
                    durationMs = showConfig.durationMs,
                    interpolator = showConfig.interpolator
                ),
            FloatingAnimator.Config(
                hideConfig.isFadeEnabled,
                hideConfig.isScaleEnabled,
                durationMs = hideConfig.durationMs,
                interpolator = hideConfig.interpolator
            )
        )
    }

    // Mode flag 1 enables fading, flag 2 enables scaling.
    private fun TypedArray.readAnimationConfig(
        context: Context,
        enableAttr: Int,
        durationAttr: Int,
        interpolatorAttr: Int
    ): AnimationConfig {
        // The fallbacks passed here equal defaultAnimationConfig: both effects on, 140 ms, linear.
        return AnimationConfig(
            isFadeEnabled = getFlag(
                enableAttr,
                1,
                true
            ),
            isScaleEnabled = getFlag(
                enableAttr,
                2,
                true
            ),
            durationMs = getLongOrDefault(durationAttr, 140L),
            interpolator = getInterpolator(context, interpolatorAttr, linearInterpolator)
        )
    }

    private fun cancelAnimator() {
        animator?.cancel()
        animator = null
    }
}
