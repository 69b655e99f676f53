/*
 * Animates this FrameLayout's own width and/or height toward the size of one content child.
 * onMeasure gives wrap-content children unbounded specs, so the content reports its full size even
 * while this layout is smaller. A global layout listener, registered only while attached and while
 * autoWidth or autoHeight is on, compares that size with the current one and drives a
 * ValueAnimator that rewrites layoutParams on each frame. Each write sets relayoutPending, which
 * lets onLayout skip laying out children when only the outer size changed, and touches are
 * intercepted while an animation runs.
 */
package com.obsazo.taxi.rides.core.ui.view_group

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.FrameLayout
import androidx.core.view.children
import kotlin.math.max
import app.resources.ResourceIds

class ExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes),
    ViewTreeObserver.OnGlobalLayoutListener {

    var animationDuration = 300L

    var animationInterpolator: Interpolator = defaultInterpolator

    /**
     * Resetting lastContentWidth makes the next global layout compare sizes again instead of
     * treating the content as unchanged.
     */
    var autoWidth = false
        set(value) {
            if (field != value) {
                field = value
                lastContentWidth = -1
                updateLayoutListener()
            }
        }

    var autoHeight = false
        set(value) {
            if (field != value) {
                field = value
                lastContentHeight = -1
                updateLayoutListener()
            }
        }

    /**
     * -1 means no id was given, so the most recently added child becomes the content view.
     */
    private var contentId = -1

    private var contentView: View? = null

    private var lastContentWidth = -1

    private var lastContentHeight = -1

    private var relayoutPending = false

    private var observingLayout = false

    private var expanding = false

    private var sizeAnimator: Animator? = null

    init {
        val a = context.obtainStyledAttributes(attrs, ResourceIds.expandableLayoutAttrs, defStyleAttr, defStyleRes)
        animationDuration = a.getInt(ResourceIds.attrAnimationDuration, 300).toLong()
        val interpolRes = a.getResourceId(ResourceIds.attrAnimationInterpolator, 0)
        if (interpolRes != 0) {
            animationInterpolator = AnimationUtils.loadInterpolator(context, interpolRes)
        }
        autoWidth = a.getBoolean(ResourceIds.attrAutoWidth, false)
        autoHeight = a.getBoolean(ResourceIds.attrAutoHeight, false)
        contentId = a.getResourceId(ResourceIds.attrContentId, -1)
        a.recycle()
    }

    // Builds the measure spec for a child from the parent spec, the used padding and the child's size
    private fun measureChild(spec: Int, padding: Int, childDimension: Int): Int {
        // Example: with a parent spec of AT_MOST 300 and padding 20, MATCH_PARENT gives AT_MOST
        // 280 and a fixed 50 gives EXACTLY 50. WRAP_CONTENT or any other negative value gives
        // UNSPECIFIED, so the child is not limited by the current collapsed size.
        val mode = View.MeasureSpec.getMode(spec)
        val size = View.MeasureSpec.getSize(spec)
        return when {
            childDimension >= 0 ->
                View.MeasureSpec.makeMeasureSpec(childDimension, View.MeasureSpec.EXACTLY)

            childDimension == ViewGroup.LayoutParams.MATCH_PARENT ->
                View.MeasureSpec.makeMeasureSpec(max(size - padding, 0), mode)

            else ->
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
    }

    private fun updateLayoutListener() {
        val shouldObserve = (autoWidth || autoHeight) && isAttachedToWindow
        // observingLayout flips only when the change is actually applied to a live observer.
        if (observingLayout != shouldObserve && viewTreeObserver.isAlive) {
            observingLayout = shouldObserve
            if (shouldObserve) {
                viewTreeObserver.addOnGlobalLayoutListener(this)
                // A layout pass is requested so the global layout callback fires and the content
                // size is compared right away.
                if (isLaidOut) {
                    requestLayout()
                }
            } else {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }

    /**
     * Assigning layoutParams requests a layout; relayoutPending marks it as a size change of this
     * view rather than of its children.
     */
    fun setLayoutHeight(value: Int) {
        relayoutPending = true
        layoutParams = layoutParams?.apply { height = value }
            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
    }

    fun setLayoutWidth(value: Int) {
        relayoutPending = true
        layoutParams = layoutParams?.apply { width = value }
            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateLayoutListener()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing observingLayout lets updateLayoutListener register again on the next attach.
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            observingLayout = false
        }
    }

    override fun onGlobalLayout() {
        val content = contentView ?: return
        val lp = content.layoutParams as LayoutParams
        val horizontalPadding = paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin
        val verticalPadding = paddingTop + paddingBottom + lp.topMargin + lp.bottomMargin

        var widthDiff = 0
        var heightDiff = 0

        // Margins and this view's padding are added so the target is the outer size that fits the
        // content.
        val newWidth = content.measuredWidth + horizontalPadding
        val newHeight = content.measuredHeight + verticalPadding

        // A size equal to lastContentWidth is ignored, so layouts caused by the animator's own
        // writes do not restart it.
        if (autoWidth && lastContentWidth != newWidth) {
            lastContentWidth = newWidth
            // The diff is the current size minus the target: width 200 and target 140 give
            // widthDiff 60, so frames set 200 - 60 * fraction, which is 170 halfway and 140 at the
            // end.
            widthDiff = width - newWidth
        }

        if (autoHeight && lastContentHeight != newHeight) {
            lastContentHeight = newHeight
            heightDiff = height - newHeight
        }

        if (widthDiff != 0 || heightDiff != 0) {
            if (sizeAnimator?.isRunning == true) {
                if (autoWidth) widthDiff = width - newWidth
                if (autoHeight) heightDiff = height - newHeight
            }
            // Cancelling fires onAnimationCancel, which clears expanding before the new animator
            // sets it again.
            sizeAnimator?.apply { cancel() }

            if (animationDuration > 0L) {
                // The start sizes are captured once, so every frame interpolates from the same
                // origin rather than from the partly animated size.
                val startW = width; val startH = height
                val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = animationDuration
                    interpolator = animationInterpolator
                    addUpdateListener {
                        val fraction = it.animatedValue as Float
                        if (widthDiff != 0) setLayoutWidth((startW - widthDiff * fraction).toInt())
                        if (heightDiff != 0) setLayoutHeight((startH - heightDiff * fraction).toInt())
                    }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationCancel(a: Animator) { expanding = false }
                        override fun onAnimationEnd(a: Animator) { expanding = false }
                        override fun onAnimationRepeat(a: Animator) {}
                        override fun onAnimationStart(a: Animator) {}
                    })
                }
                sizeAnimator = animator.apply { expanding = true; start() }
            } else {
                // With a zero or negative duration the target size is applied at once.
                if (widthDiff != 0) setLayoutWidth(width - widthDiff)
                if (heightDiff != 0) setLayoutHeight(height - heightDiff)
            }
        }
    }

    /**
     * While a size animation runs, every touch is taken by this view, so children do not react to
     * moving content.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean =
        expanding || super.onInterceptTouchEvent(ev)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (relayoutPending) {
            // After an own size change, lay out again only if some child still needs it
            for (child in children) {
                // Children that are laid out and have no pending layout request are skipped; the
                // first child that needs layout triggers one full super.onLayout pass.
                if (child.isLaidOut && !child.isLayoutRequested) continue
                super.onLayout(changed, left, top, right, bottom)
                relayoutPending = false
                break
            }
            relayoutPending = false
        } else {
            super.onLayout(changed, left, top, right, bottom)
            relayoutPending = false
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var maxWidth = 0
        var maxHeight = 0
        var combinedState = 0

        children.forEach { child ->
            if (child.visibility == View.VISIBLE) {
                val lp = child.layoutParams as LayoutParams
                val horizontalPadding = paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin
                val verticalPadding = paddingTop + paddingBottom + lp.topMargin + lp.bottomMargin

                child.measure(
                    measureChild(widthMeasureSpec, horizontalPadding, lp.width),
                    measureChild(heightMeasureSpec, verticalPadding, lp.height)
                )

                maxWidth = max(maxWidth, child.measuredWidth)
                maxHeight = max(maxHeight, child.measuredHeight)
                // States are combined so that a child that was too small is reported through
                // resolveSizeAndState; the height state is shifted by 16 bits, as that method
                // expects for the height dimension.
                combinedState = combineMeasuredStates(combinedState, child.measuredState)
            }
        }

        maxWidth += paddingLeft + paddingRight
        maxHeight += paddingTop + paddingBottom

        maxWidth = max(maxWidth, suggestedMinimumWidth)
        maxHeight = max(maxHeight, suggestedMinimumHeight)

        setMeasuredDimension(
            resolveSizeAndState(maxWidth, widthMeasureSpec, combinedState),
            resolveSizeAndState(maxHeight, heightMeasureSpec, combinedState shl 16)
        )
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // With no contentId, each added child replaces the content view, so the last one added
        // wins.
        if (contentId == -1 || contentId == child.id) {
            contentView = child
        }
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        if (contentView == child) {
            // The replacement is the first remaining child, or the view found by contentId among
            // this view's descendants, which may be null.
            contentView = if (contentId == -1) children.firstOrNull() else findViewById(contentId)
        }
    }

    companion object {
        private val defaultInterpolator = DecelerateInterpolator()
    }
}
