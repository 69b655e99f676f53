/*
 * Implements a pull-to-refresh container that wraps one content child and slides a spinner
 * indicator in from the top edge, the bottom edge or either, depending on the allowed direction. A
 * pull arrives in one of two ways: raw touch through onInterceptTouchEvent and onTouchEvent, or
 * nested scrolling from the child, which builds up overscrollOffset. Both paths call moveSpinner,
 * which places the indicator and sets the drawable's progress. On release, onPullFinished either
 * starts a refresh through updateRefreshState or animates the indicator back. When that animation
 * ends, the shared refreshAnimation listener starts the spinner and notifies the refresh listener
 * for user pulls, or hides the indicator. updateRefreshPositions must run before any offset is
 * read, since the offsets depend on height, padding and the edge the indicator belongs to.
 */
package com.obsazo.taxi.rides.core.ui.swipy_refresh

import android.content.Context
import android.content.res.TypedArray
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Transformation
import android.widget.ImageView
import androidx.annotation.IntDef
import app.resources.AlertStyle
import app.resources.ResourceIds
import app.shape.SpinnerDrawable
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChild2
import androidx.core.view.NestedScrollingChild3
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.NestedScrollingParent2
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat

/**
 * Acts as a nested-scrolling parent toward its content child and as a nested-scrolling child
 * toward its own ancestors, so scroll the spinner does not use can travel further up the
 * hierarchy.
 */
class SwipyRefreshLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ViewGroup(context, attrs), NestedScrollingParent3, NestedScrollingParent2, NestedScrollingChild2, NestedScrollingChild, NestedScrollingChild3 {

    /**
     * Only updateRefreshState sets this to true. The end listener calls onRefresh only while it is
     * true, so refreshes begun by a user pull notify the listener and refreshes begun through
     * setRefreshing do not.
     */
    private var notifyListener: Boolean = false
    /**
     * Set when setRefreshing runs before the first layout. onLayout then snaps the indicator
     * straight to refreshEndOffset and clears it; stopping a refresh also clears it.
     */
    private var refreshPendingLayout: Boolean = false

    /**
     * Y position from which the drag is measured, offset by the touch slop
     */
    private var dragStartY: Float = 0.toFloat()

    /**
     * True once a touch has moved past touchSlop away from the pulled edge; onInterceptTouchEvent
     * returns it to take the gesture from the child.
     */
    private var isDragging: Boolean = false
    private var isBeingReset: Boolean = false
    /**
     * True from onNestedScrollAccepted until onStopNestedScroll. While it is set, both touch
     * handlers return false at once, so a drag and a nested scroll never move the spinner
     * together.
     */
    private var nestedScrollActive: Boolean = false

    /**
     * The view that is being moved to create an overscroll animation
     */
    private var indicatorView: ImageView? = null
    private var progressDrawable: SpinnerDrawable? = null

    /**
     * Which edges may be pulled. DIRECTION_BOTH lets the finger's direction decide, and
     * DIRECTION_NONE blocks both touch pulls and nested scrolls.
     */
    @Direction
    private var mAllowedDirection: Int = DIRECTION_DOWN

    /**
     * Holds -1, the value of MotionEvent.INVALID_POINTER_ID, when no pointer is tracked; the touch
     * handlers read Y only from this pointer.
     */
    private var activePointerId: Int = 0

    /**
     * Active direction when spinner is refreshing
     */
    private var activeDirection: Int = 0

    /**
     * Edge of the refresh that ran before the last change. isIndicatorAtBottom reads it when
     * nothing is refreshing, so a retracting indicator goes back toward the edge it came from.
     */
    @Direction
    private var mPrevRefreshDirection: Int = 0
    /**
     * moveSpinner sets this when the pull offset is negative, meaning a pull from the bottom. It
     * keeps an idle indicator tied to the bottom edge until resetIndicator clears it.
     */
    private var isOverscrollUpward: Boolean = false

    /**
     * Starting top for whichever animation runs next; animateOffsetToRefresh and
     * animateOffsetToStart set it before starting.
     */
    private var fromOffset: Int = 0
    /**
     * Hidden top of the indicator, just outside the padded area at its edge; recomputed by
     * updateRefreshPositions.
     */
    private var refreshStartOffset: Int = 0
    /**
     * Top where the indicator sits while refreshing; also recomputed by updateRefreshPositions.
     */
    private var refreshEndOffset: Int = 0
    private val decelerateInterpolator: DecelerateInterpolator = DecelerateInterpolator(2.0f)
    private var childOffsetListener: OnChildOffsetListener? = null
    private var childScrollCallback: OnChildScrollCallback? = null
    private var refreshListener: OnRefreshListener? = null

    /**
     * Current top of the indicator view
     */
    private var currentOffsetTop: Int = 0

    /**
     * Minimum finger travel in pixels before a touch counts as a drag, taken from the platform
     * ViewConfiguration.
     */
    private val touchSlop: Int
    /**
     * 1.5 times the drawable's getSize(). It is the pull distance at which the indicator has moved
     * one full slingshot length, and the divisor for every percentage in moveSpinner.
     */
    private var totalDragDistance: Float = 0.toFloat()
    /**
     * The drawable's intrinsic width, used for both sides of the square indicator.
     */
    private var indicatorSize: Int = 0

    /*
     * Overscroll accumulated from nested scrolling
     */
    private var overscrollOffset: Float = 0.toFloat()

    /*
     * Last touch point
     */
    private var lastTouchY: Float = 0.toFloat()
    /**
     * Y of the ACTION_DOWN. Compared with lastTouchY, it gives the finger's direction for
     * DIRECTION_BOTH and the distance checked against touchSlop.
     */
    private var initialDownY: Float = 0.toFloat()

    /**
     * First child that is not the indicator, found by ensureTarget and kept. It is measured and
     * laid out to fill the padded area.
     */
    private var targetView: View? = null

    /**
     * On each frame, moves the indicator from fromOffset toward refreshStartOffset through
     * setAnimationProgress.
     */
    private val animateToStartPosition = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            setAnimationProgress(interpolatedTime)
        }
    }

    /**
     * Listener shared by the animations started from updateRefreshState and onPullFinished. On end
     * it decides from isRefreshing(), not from which animation ran.
     */
    private val refreshAnimation = object : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation) {
            if (isRefreshing()) {
                progressDrawable?.start()
                if (notifyListener && refreshListener != null) {
                    refreshListener?.onRefresh(refreshDirection)
                }
                // Records where the animation left the indicator, so the next pull or animation
                // starts from there.
                indicatorView?.let { currentOffsetTop = it.top }
            } else {
                // No refresh is active any more, so the retract has finished: hide the indicator
                // and park it at the start offset.
                resetIndicator()
            }
        }

        override fun onAnimationRepeat(animation: Animation) {}
        override fun onAnimationStart(animation: Animation) {}
    }

    /**
     * On each frame, re-derives the offsets, since the height or the indicator's edge may have
     * changed, then interpolates from fromOffset to refreshEndOffset. Example: fromOffset -48,
     * refreshEndOffset 12 and interpolatedTime 0.5 give a target top of -18.
     */
    private val animateToRefreshPosition = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            updateRefreshPositions()

            val targetTop = fromOffset + ((refreshEndOffset - fromOffset) * interpolatedTime).toInt()
            // offsetTopAndBottom moves the view relative to its current top, so the target is
            // turned into a delta from the indicator's present top.
            val offset = targetTop - (indicatorView?.top ?: 0)
            setTargetOffsetTopAndBottom(offset)
        }
    }

    private val nestedScrollHelper: NestedScrollingParentHelper
    private val nestedChildHelper: NestedScrollingChildHelper
    private val childOffsetInWindow = IntArray(2) // Receives the scroll consumed by nested parents before this view
    private val parentOffsetInWindow = IntArray(2) // The offset used by nested scrolling parents. MUST be separate from childOffsetInWindow
    private val parentConsumed = IntArray(2) // Consumed array for nested scrolls that do not supply one

    /**
     * Order matters here. The styled attributes are read, the indicator is created and the sizes
     * are taken from its drawable before updateRefreshPositions and setAnimationProgress use them.
     * The attributes are recycled last.
     */
    init {

        nestedScrollHelper = NestedScrollingParentHelper(this)
        nestedChildHelper = NestedScrollingChildHelper(this)

        activePointerId = -1
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop

        setWillNotDraw(false)
        val styledAttributes = context.obtainStyledAttributes(attrs, ResourceIds.refreshLayoutAttrs)

        initIndicator(context, styledAttributes)

        // Applies the same size rules as onMeasure, early, so the first offset computation has
        // real values; without a drawable the drag distance stays 0.
        progressDrawable?.let { indicatorSize = it.intrinsicWidth }
        totalDragDistance = progressDrawable?.let {
            it.getSize() * 1.5f
        } ?: 0f

        setNestedScrollingEnabled(true)

        updateRefreshPositions()

        // fromOffset is still 0, so interpolatedTime 1 puts the indicator exactly at
        // refreshStartOffset, hidden beyond its edge.
        setAnimationProgress(1f)

        isEnabled = styledAttributes.getBoolean(ResourceIds.refreshLayoutEnabled, true)
        // The attribute defaults to 1, which is DIRECTION_DOWN and equals the field's initial
        // value, so setDirection changes nothing unless another direction is configured. No
        // refresh is active yet, so its setRefreshing call returns without animating.
        setDirection(styledAttributes.getInt(ResourceIds.refreshLayoutDirection, 1))

        // Installs SwipyChildPadder as the default offset listener; since nothing is refreshing,
        // no offset is reported here.
        setOnChildOffsetListener(SwipyChildPadder())
        styledAttributes.recycle()
    }

    /**
     * Starts, keeps or stops a refresh from code and never notifies the refresh listener.
     * DIRECTION_BOTH, and any edge that the allowed direction excludes, become DIRECTION_NONE.
     * Example: with DIRECTION_UP allowed, a request for DIRECTION_DOWN stops any running refresh.
     */
    fun setRefreshing(@Direction direction: Int) {
        var realDirection = direction

        if (realDirection == DIRECTION_BOTH) {
            realDirection = DIRECTION_NONE
        }

        if (realDirection == DIRECTION_DOWN || realDirection == DIRECTION_UP) {
            if (mAllowedDirection != DIRECTION_BOTH && mAllowedDirection != realDirection) {
                realDirection = DIRECTION_NONE
            }
        }

        // Stopping goes through updateRefreshState, which animates the indicator back. A request
        // for the edge that is already refreshing returns there at once.
        if (realDirection == DIRECTION_NONE || activeDirection == realDirection) {
            updateRefreshState(realDirection, false /* notify */)
            return
        }

        ensureTarget()

        this.activeDirection = realDirection
        // The previous and active directions both become the new edge, so isIndicatorAtBottom puts
        // the offsets at that edge.
        mPrevRefreshDirection = activeDirection
        isOverscrollUpward = false

        indicatorView?.visibility = View.VISIBLE

        progressDrawable?.setProgress(1f)

        // Before the first layout the height is 0 and bottom offsets would be wrong, so the snap
        // to refreshEndOffset is left to onLayout.
        if (isLaidOut) {
            updateRefreshPositions()
            // No listener is passed, so the end of this animation neither calls onRefresh nor
            // resets; the spinner is started directly below.
            animateOffsetToRefresh(refreshStartOffset, null)
        } else {
            refreshPendingLayout = true
        }

        progressDrawable?.start()
        notifyListener = false
    }

    /**
     * true picks DIRECTION_DOWN when both edges are allowed and otherwise the allowed edge. With
     * DIRECTION_NONE allowed it stops any refresh, exactly as false does.
     */
    fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            if (mAllowedDirection == DIRECTION_BOTH) {
                setRefreshing(DIRECTION_DOWN)
            } else {
                setRefreshing(mAllowedDirection)
            }
        } else {
            setRefreshing(DIRECTION_NONE)
        }
    }

    /**
     * When the tracked pointer lifts, tracking moves to pointer index 0, or to index 1 if index 0
     * is the one lifting. Other pointers lifting change nothing.
     */
    private fun onSecondaryPointerUp(event: MotionEvent) {
        val pointerIndex = event.actionIndex
        val pointerId = event.getPointerId(pointerIndex)

        if (pointerId == activePointerId) {
            val newPointerIndex = if (pointerIndex == 0) 1 else 0
            activePointerId = event.getPointerId(newPointerIndex)
        }
    }

    /**
     * Switches the active edge and animates from wherever the indicator is; a call with the
     * current direction does nothing. Both animations use refreshAnimation, which starts the
     * spinner and notifies when a refresh begins, or resets the indicator when one ends.
     */
    private fun updateRefreshState(direction: Int, notify: Boolean) {
        if (activeDirection == direction) {
            return
        }

        notifyListener = notify
        ensureTarget()

        // The old direction is saved before it is overwritten, so that when stopping,
        // isIndicatorAtBottom still knows which edge to retract to.
        this.mPrevRefreshDirection = activeDirection
        this.activeDirection = direction

        if (isRefreshing()) {
            progressDrawable?.setProgress(1f)
            animateOffsetToRefresh(currentOffsetTop, refreshAnimation)
        } else {
            // Cancels a deferred snap so onLayout does not move a stopped indicator to its refresh
            // position.
            refreshPendingLayout = false
            animateOffsetToStart(currentOffsetTop, refreshAnimation)
        }
    }

    /**
     * Every child is placed at index 0, whatever index was asked for. The indicator is added in
     * init, so content added later sits before it in child order, is drawn under it, and is the
     * child ensureTarget finds first.
     */
    override fun addView(child: View, index: Int, params: LayoutParams) {
        super.addView(child, 0, params)
    }

    /**
     * True when the pull comes from the bottom. That is always the case for DIRECTION_UP, and for
     * DIRECTION_BOTH when the finger has moved up since ACTION_DOWN (&& binds before ||). Example:
     * DIRECTION_BOTH, down at 500 and now at 450, gives true; DIRECTION_DOWN always gives false.
     */
    private fun canDragInDirection(direction: Int): Boolean {
        return direction == DIRECTION_UP || direction == DIRECTION_BOTH && initialDownY > lastTouchY
    }

    /**
     * Forwards to the ancestor through nestedChildHelper, as the other dispatchNested methods do.
     */
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return nestedChildHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return nestedChildHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(
            dx: Int,
            dy: Int,
            consumed: IntArray?,
            offsetInWindow: IntArray?
    ): Boolean {
        return nestedChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedScroll(
            dxConsumed: Int,
            dyConsumed: Int,
            dxUnconsumed: Int,
            dyUnconsumed: Int,
            offsetInWindow: IntArray?
    ): Boolean {
        return nestedChildHelper.dispatchNestedScroll(
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                offsetInWindow
        )
    }

    /**
     * Does nothing when no edge may be pulled. Otherwise the untyped version registers the scroll
     * and starts this layout's own nested scroll.
     */
    override fun onNestedScrollAccepted(
            child: View,
            target: View,
            axes: Int,
            type: Int
    ) {
        // Only touch-driven nested scrolls (type 0) are handled
        if (type == 0) {
            if (mAllowedDirection != DIRECTION_NONE) {
                onNestedScrollAccepted(child, target, axes)
            }
        }
    }

    override fun getNestedScrollAxes(): Int {
        return nestedScrollHelper.getNestedScrollAxes()
    }

    /**
     * @return Direction of the current refresh
     * @see Direction
     */
    @Direction
    @get:Direction
    val refreshDirection: Int
        get() = activeDirection

    /**
     * Ends a nested scroll. A positive overscrollOffset means the spinner was pulled out from the
     * top, and a negative one means from the bottom. When that edge is allowed, onPullFinished
     * decides from the drawable's progress whether to refresh, and the offset is cleared. Finally,
     * the layout's own nested scroll with its ancestor stops.
     */
    override fun onStopNestedScroll(target: View) {
        nestedScrollHelper.onStopNestedScroll(target)
        nestedScrollActive = false

        if (mAllowedDirection != DIRECTION_UP && overscrollOffset > 0) {
            progressDrawable?.let {
                onPullFinished(it.getProgress())
            }
            overscrollOffset = 0f
        } else if (mAllowedDirection != DIRECTION_DOWN && overscrollOffset < 0) {
            progressDrawable?.let {
                onPullFinished(it.getProgress())
            }
            overscrollOffset = 0f
        }

        stopNestedScroll()
    }

    /**
     * Typed entry used by nested-scrolling children; only touch scrolls, with some edge allowed,
     * reach the untyped handler.
     */
    override fun onStopNestedScroll(target: View, type: Int) {
        if (type == 0) {
            if (mAllowedDirection != DIRECTION_NONE) {
                onStopNestedScroll(target)
            }
        }
    }

    override fun hasNestedScrollingParent(): Boolean {
        return nestedChildHelper.hasNestedScrollingParent()
    }

    /**
     * Touch-only wrapper around the untyped pre-scroll, which retracts a pulled-out spinner before
     * the child scrolls.
     */
    override fun onNestedPreScroll(
            target: View,
            dx: Int,
            dy: Int,
            consumed: IntArray,
            type: Int
    ) {
        if (type == 0) {
            if (mAllowedDirection != DIRECTION_NONE) {
                onNestedPreScroll(target, dx, dy, consumed)
            }
        }
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return nestedChildHelper.isNestedScrollingEnabled()
    }

    /**
     * Handles the scroll the child could not use. The leftover is first offered to ancestors. What
     * they leave, or in the fallback case the unconsumed scroll plus their window shift, moves the
     * spinner when the child cannot scroll further toward that edge. Example: dyUnconsumed -30 at
     * the top of the list, with ancestors taking nothing, gives remainingDy -30; overscrollOffset
     * grows by 30 and moveSpinner pulls the indicator down.
     */
    override fun onNestedScroll(
            target: View,
            dxConsumed: Int,
            dyConsumed: Int,
            dxUnconsumed: Int,
            dyUnconsumed: Int,
            type: Int,
            consumed: IntArray
    ) {
        if (type == 0) {
            if (mAllowedDirection != DIRECTION_NONE) {
                // consumed may already hold amounts from the caller, so the ancestors' share is
                // measured as a difference.
                val prev = consumed[1]
                // Goes through the seven-argument override, which adds the ancestors' share to
                // consumed and fills parentOffsetInWindow with their window shift.
                dispatchNestedScroll(
                        dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, parentOffsetInWindow, type, consumed
                )
                val consumedDy = consumed[1] - prev
                val remainingDy = dyUnconsumed - consumedDy

                // When the parents took everything, fall back to the unconsumed scroll plus their window offset
                val unconsumedDy = if (remainingDy == 0) {
                    dyUnconsumed + parentOffsetInWindow[1]
                } else {
                    remainingDy
                }

                // Leftover scroll moves the spinner when the child cannot scroll further
                if (unconsumedDy < 0 && mAllowedDirection != DIRECTION_UP && !canChildScroll(DIRECTION_DOWN)) {
                    // A negative leftover is a downward pull past the top. It grows the positive
                    // offset that moveSpinner turns into indicator travel from the top edge.
                    overscrollOffset += Math.abs(unconsumedDy).toFloat()
                    moveSpinner(overscrollOffset)

                    // The leftover is reported as used so the child does not pass it on. In the
                    // fallback case remainingDy is 0, so nothing extra is reported.
                    consumed[1] += remainingDy
                } else if (unconsumedDy > 0 && mAllowedDirection != DIRECTION_DOWN && !canChildScroll(DIRECTION_UP)) {
                    // A positive leftover is an upward pull past the bottom, kept as a negative
                    // offset that moves the indicator up from the bottom edge.
                    overscrollOffset -= Math.abs(unconsumedDy).toFloat()
                    moveSpinner(overscrollOffset)

                    consumed[1] += remainingDy
                }
            }
        }
    }

    /**
     * Six-argument form without a consumed array; parentConsumed serves as scratch storage.
     */
    override fun onNestedScroll(
            target: View,
            dxConsumedNested: Int,
            dyConsumedNested: Int,
            dxUnconsumedNested: Int,
            dyUnconsumedNested: Int,
            type: Int
    ) {
        onNestedScroll(
                target, dxConsumedNested, dyConsumedNested, dxUnconsumedNested, dyUnconsumedNested,
                type, parentConsumed
        )
    }

    /**
     * Accepts only touch scrolls while some edge may be pulled, then applies the untyped checks.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return if (type == 0) {
            if (mAllowedDirection != DIRECTION_NONE) onStartNestedScroll(child, target, axes) else false
        } else {
            false
        }
    }

    /**
     * Clears any animation, stops the spinner and drops an active refresh, so nothing keeps
     * running for a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resetIndicator()
    }

    /**
     * Takes the gesture from the child only once a drag has started. Nothing is intercepted while
     * the layout is disabled, refreshing or handling a nested scroll, since a nested scroll moves
     * the spinner itself. A move is left to the child while the child can still scroll toward the
     * pulled edge.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        ensureTarget()

        val action = ev.actionMasked
        val pointerIndex: Int
        val pointerId: Int

        if (isBeingReset && action == MotionEvent.ACTION_DOWN) {
            isBeingReset = false
        }

        if (!isEnabled || isBeingReset || isRefreshing() || nestedScrollActive) {
            // Fail fast if we're not in a state where a swipe is possible
            return false
        }

        when (action) {
            MotionEvent.ACTION_MOVE -> {
                // Find the active pointer, since we may have switched pointers in (or before) the motion event prior to
                // this
                pointerId = activePointerId

                // Pointer must still be down for us to do anything
                if (pointerId == MotionEvent.INVALID_POINTER_ID) {
                    return false
                }

                // Get the pointer index for the active pointer
                pointerIndex = ev.findPointerIndex(pointerId)

                // We don't have a valid pointer index
                if (pointerIndex < 0) {
                    return false
                }

                val y = ev.getY(pointerIndex)
                lastTouchY = y

                // For DIRECTION_BOTH, the edge checked depends on the finger's direction since
                // ACTION_DOWN, through canDragInDirection.
                if (canChildScroll(mAllowedDirection)) {
                    return false
                }

                maybeStartDrag()
            }

            MotionEvent.ACTION_DOWN -> {
                updateRefreshPositions()

                // The early return above means no refresh is running, so a new touch snaps the
                // indicator back to its hidden start position.
                val offsetTop = refreshStartOffset - (indicatorView?.top ?: 0)

                setTargetOffsetTopAndBottom(offsetTop)
                activePointerId = ev.getPointerId(0)
                isDragging = false

                pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    return false
                }

                val y = ev.getY(pointerIndex)
                initialDownY = y
            }

            MotionEvent.ACTION_POINTER_UP -> onSecondaryPointerUp(ev)

            // Ends tracking; the next gesture has to start again with ACTION_DOWN.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isDragging = false
                activePointerId = MotionEvent.INVALID_POINTER_ID
            }
        }

        // True only after maybeStartDrag has seen travel beyond touchSlop.
        return isDragging
    }

    /**
     * Tells which edge the offsets belong to. When idle, it follows the previous refresh edge or
     * the sign of the last pull, so a retracting indicator goes back where it came from. While
     * refreshing, the indicator is at the bottom when either the refresh or the allowed direction
     * is DIRECTION_UP.
     */
    private fun isIndicatorAtBottom(): Boolean {
        return if (activeDirection == DIRECTION_NONE) {
            mPrevRefreshDirection == DIRECTION_UP || isOverscrollUpward
        } else {
            mAllowedDirection == DIRECTION_UP || activeDirection == DIRECTION_UP
        }
    }

    /**
     * Starts a drag once the finger has moved more than touchSlop away from the pulled edge. It
     * then sets dragStartY touchSlop past the down point, so the pull is counted from the slop
     * boundary. Example: touchSlop 8, DIRECTION_DOWN, down at 100 and now at 115 give a distance
     * of 15 > 8, and dragStartY becomes 108. A drag that has already started is left alone.
     */
    private fun maybeStartDrag() {
        val dragDistance = if (canDragInDirection(mAllowedDirection)) {
            -(lastTouchY - initialDownY)
        } else {
            lastTouchY - initialDownY
        }

        // Do not start dragging until the user has actually moved 'touchSlop' distance
        if (dragDistance > touchSlop && !isDragging) {
            dragStartY = if (canDragInDirection(mAllowedDirection)) initialDownY - touchSlop else initialDownY + touchSlop
            isDragging = true
        }
    }

    /**
     * Lays the content over the padded area and centres the indicator horizontally at
     * currentOffsetTop, so a relayout keeps the indicator where offsets and animations put it.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width = measuredWidth
        val height = measuredHeight

        if (childCount == 0) {
            return
        }

        if (targetView == null) {
            ensureTarget()
        }

        // When the indicator is the only child, no target exists and nothing is laid out.
        val child = targetView ?: return

        val childLeft = paddingLeft
        val childTop = paddingTop
        val childWidth = width - paddingLeft - paddingRight
        val childHeight = height - paddingTop - paddingBottom

        child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight)

        indicatorView?.let {
            val halfWidth = width / 2
            val measuredWidth = it.getMeasuredWidth()
            val measuredHeight = it.getMeasuredHeight()
            it.layout(
                    halfWidth - measuredWidth / 2,
                    currentOffsetTop,
                    halfWidth + measuredWidth / 2,
                    currentOffsetTop + measuredHeight
            )
        }

        // The height may have changed, so the offsets are recomputed before the deferred snap
        // below.
        updateRefreshPositions()

        // A refresh requested before layout is shown here by moving the indicator straight to
        // refreshEndOffset, without animation.
        if (isRefreshing() && refreshPendingLayout) {
            refreshPendingLayout = false
            val offsetTop = refreshEndOffset - (indicatorView?.top ?: 0)
            setTargetOffsetTopAndBottom(offsetTop)
        }
    }

    /**
     * Computes the hidden and refreshing tops for the current edge. At the top, start is one
     * indicator size above the padding, and end is totalDragDistance minus that size (at least 0)
     * below it. At the bottom, start is the bottom padding line, and end is above it by the larger
     * of 1.5 times getSize() and the size. Example: getSize() 40, intrinsic width 48, height 1000
     * and no padding give a top start of -48 and end of 12, and a bottom start of 1000 and end of
     * 940.
     */
    private fun updateRefreshPositions() {
        if (isIndicatorAtBottom()) {
            refreshStartOffset = height - paddingBottom

            val spinnerEndOffset = progressDrawable?.let {
                (it.getSize() * 1.5f).coerceAtLeast(indicatorSize.toFloat()).toInt()
            } ?: 0

            refreshEndOffset = height - spinnerEndOffset - paddingBottom
        } else {
            refreshStartOffset = -indicatorSize + paddingTop
            refreshEndOffset = 0f.coerceAtLeast(totalDragDistance - indicatorSize).toInt() + paddingTop
        }
    }

    /**
     * The default ViewGroup measure sets this view's size. The content then gets exactly the
     * padded area, and the indicator gets an exact square of indicatorSize. The drawable-based
     * sizes are refreshed here, so later offsets follow any change in the drawable.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (targetView == null) {
            ensureTarget()
        }

        val target = targetView ?: return

        target.measure(
                MeasureSpec.makeMeasureSpec(
                        measuredWidth - paddingLeft - paddingRight,
                        MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                        measuredHeight - paddingTop - paddingBottom,
                        MeasureSpec.EXACTLY
                )
        )
        progressDrawable?.let {
            indicatorSize = it.intrinsicWidth
        }

        totalDragDistance = progressDrawable?.let {
            it.getSize() * 1.5f
        } ?: 0f

        indicatorView?.measure(
                MeasureSpec.makeMeasureSpec(indicatorSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(indicatorSize, MeasureSpec.EXACTLY)
        )
    }

    /**
     * The spinner never uses flings; they are only passed on to the ancestor.
     */
    override fun onNestedFling(
            target: View,
            velocityX: Float,
            velocityY: Float,
            consumed: Boolean
    ): Boolean {
        return dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return dispatchNestedPreFling(velocityX, velocityY)
    }

    /**
     * Runs before the child scrolls. If the spinner is pulled out and the child scrolls back
     * toward it, the scroll retracts the spinner first. Example: overscrollOffset 50 from the top
     * with dy 20 leaves an offset of 30 and consumes 20; dy 70 consumes 50, leaves an offset of 0
     * and leaves 20 over. Whatever is left is then offered to ancestors, and their share is added
     * to consumed.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        if (mAllowedDirection != DIRECTION_UP && dy > 0 && overscrollOffset > 0) {
            // User is in overscrolled state and scrolling down

            if (dy > overscrollOffset) {
                consumed[1] = overscrollOffset.toInt()
                overscrollOffset = 0f
            } else {
                overscrollOffset -= dy.toFloat()
                consumed[1] = dy
            }

            moveSpinner(overscrollOffset)
        } else if (mAllowedDirection != DIRECTION_DOWN && dy < 0 && overscrollOffset < 0) {
            // User is in overscrolled state and scrolling up

            if (dy < overscrollOffset) {
                consumed[1] = overscrollOffset.toInt()
                overscrollOffset = 0f
            } else {
                overscrollOffset -= dy.toFloat()
                consumed[1] = dy
            }

            moveSpinner(overscrollOffset)
        }

        // Now let our nested parent consume the leftovers
        val parentConsumed = childOffsetInWindow

        // Only the part this layout did not take is offered; a true result means the ancestor used
        // some of it.
        if (dispatchNestedPreScroll(dx - consumed[0], dy - consumed[1], parentConsumed, null)) {
            consumed[0] += parentConsumed[0]
            consumed[1] += parentConsumed[1]
        }
    }

    /**
     * Legacy entry, treated as a touch scroll (type 0).
     */
    override fun onNestedScroll(
            target: View,
            dxConsumed: Int,
            dyConsumed: Int,
            dxUnconsumed: Int,
            dyUnconsumed: Int
    ) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, 0, parentConsumed)
    }

    /**
     * Accepts the child's nested scroll and starts this layout's own nested scroll with its
     * ancestor.
     */
    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        nestedScrollHelper.onNestedScrollAccepted(child, target, axes)

        // Dispatch up to the nested parent (vertical axis only)
        startNestedScroll(axes and 2)
        // Reset the counter of how much leftover scroll needs to be consumed.
        overscrollOffset = 0f
        // Blocks the raw touch path until onStopNestedScroll.
        nestedScrollActive = true
    }

    /**
     * Restores the allowed edge directly, without setDirection, then reapplies the saved refresh
     * through setRefreshing. Before layout, this defers the indicator snap to onLayout, and the
     * refresh listener is not called.
     */
    override fun onRestoreInstanceState(state: Parcelable) {

        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)

        mAllowedDirection = savedState.getSavedAllowedDirection()

        setRefreshing(savedState.getSavedRefreshDirection())
    }

    /**
     * Saves the allowed edge and the active refresh edge; DIRECTION_NONE is saved when idle.
     */
    override fun onSaveInstanceState(): Parcelable? {

        val baseSavedState = super.onSaveInstanceState()

        return SavedState(baseSavedState, mAllowedDirection, activeDirection)
    }

    /**
     * Accepts a nested scroll only when the layout is enabled, is not refreshing and the vertical
     * axis bit (2) is set.
     */
    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        return !(!isEnabled || isBeingReset || isRefreshing() ||
                (nestedScrollAxes and 2) == 0)
    }

    /**
     * Moves the spinner during a drag. Returning true after ACTION_DOWN keeps the gesture coming
     * here, and ACTION_UP ends a drag through onPullFinished.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        val pointerIndex: Int

        if (isBeingReset && action == MotionEvent.ACTION_DOWN) {
            isBeingReset = false
        }

        if (!isEnabled || isBeingReset || isRefreshing() || nestedScrollActive) {
            // Fail fast if we're not in a state where a swipe is possible
            return false
        }

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = event.getPointerId(0)
                isDragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                pointerIndex = event.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    return false
                }

                val y = event.getY(pointerIndex)
                lastTouchY = y

                if (canChildScroll(mAllowedDirection)) {
                    return false
                }

                maybeStartDrag()

                if (isDragging) {
                    // DRAG_RATE halves the finger travel. Example: dragStartY 108 and y 208 give a
                    // pull of 50 from the top; for a pull from the bottom the value is negative.
                    val pullDistance = (y - dragStartY) * DRAG_RATE
                    val pullUp = canDragInDirection(mAllowedDirection)

                    // Only travel toward the content counts. Ancestors are told not to intercept,
                    // so they cannot take the gesture away mid-pull.
                    if (!pullUp && pullDistance > 0 || pullUp && pullDistance < 0) {
                        parent.requestDisallowInterceptTouchEvent(true)
                        moveSpinner(pullDistance)
                    } else {
                        return false
                    }
                }
            }

            // A newly pressed finger becomes the tracked pointer.
            MotionEvent.ACTION_POINTER_DOWN -> {
                pointerIndex = event.actionIndex
                if (pointerIndex < 0) {
                    return false
                }

                activePointerId = event.getPointerId(pointerIndex)
            }

            MotionEvent.ACTION_POINTER_UP -> onSecondaryPointerUp(event)

            MotionEvent.ACTION_UP -> {
                pointerIndex = event.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    return false
                }

                // Only a real drag ends in onPullFinished; a tap leaves the spinner alone.
                if (isDragging) {
                    isDragging = false

                    progressDrawable?.let {
                        onPullFinished(it.getProgress())
                    }
                }

                activePointerId = MotionEvent.INVALID_POINTER_ID
                return false
            }

            MotionEvent.ACTION_CANCEL -> return false
        }

        return true
    }

    /**
     * Tells whether the content can still scroll toward the pulled edge, in which case no pull
     * starts; DIRECTION_NONE counts as scrollable. A pull from the bottom asks
     * canScrollVertically(1), and a pull from the top asks canScrollVertically(-1). A callback,
     * when set, replaces that check. Example: DIRECTION_DOWN with a list scrolled halfway gives
     * true.
     */
    fun canChildScroll(direction: Int): Boolean {
        if (direction == DIRECTION_NONE) {
            return true
        }

        val realDirection = if (canDragInDirection(direction)) {
            1
        } else {
            -1
        }

        if (childScrollCallback != null) {
            if (childScrollCallback?.canChildScrollUp(this, targetView, realDirection) == true) {
                return true
            }
        } else {
            return targetView?.canScrollVertically(realDirection) == true
        }

        return false
    }

    /**
     * When the content does not take part in nested scrolling, its request goes straight to this
     * layout's parent and this layout's own flag stays unset, so the layout can still intercept a
     * pull from such a child.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        val useDefault = targetView == null || ViewCompat.isNestedScrollingEnabled(targetView!!)

        if (!useDefault) {
            parent?.requestDisallowInterceptTouchEvent(disallowIntercept)
        } else {
            super.requestDisallowInterceptTouchEvent(disallowIntercept)
        }
    }

    /**
     * Decides what a released pull does. Progress above 0.95 starts a refresh at the edge the
     * indicator is on, where the lower half means the bottom; anything less cancels and animates
     * back. Example: progress 0.97 with the indicator top at 940 in a 1000-pixel layout starts
     * DIRECTION_UP.
     */
    private fun onPullFinished(progress: Float) {
        if (progress > 0.95f) {
            if (currentOffsetTop > height / 2) {
                updateRefreshState(DIRECTION_UP, true /* notify */)
            } else {
                updateRefreshState(DIRECTION_DOWN, true /* notify */)
            }
        } else {
            // activeDirection is cleared without changing mPrevRefreshDirection, so the retract
            // edge comes from mPrevRefreshDirection or isOverscrollUpward.
            activeDirection = DIRECTION_NONE
            animateOffsetToStart(currentOffsetTop, refreshAnimation)
        }
    }

    /**
     * Turns a pull distance into indicator travel and drawable progress. Up to totalDragDistance
     * the indicator follows the pull one to one; beyond it, the tension term adds at most one more
     * totalDragDistance. Example: with totalDragDistance 60, a pull of 90 moves the indicator 86
     * from the start. A pull of 60 gives progress 0.3 and a pull of 150 gives progress 1, so
     * reaching 0.95 in onPullFinished needs a pull of about 2.3 times totalDragDistance.
     */
    private fun moveSpinner(overScrollTop: Float) {
        // Must be set before updateRefreshPositions, so an idle indicator takes its offsets from
        // the edge being pulled.
        isOverscrollUpward = overScrollTop < 0

        updateRefreshPositions()

        val originalDragPercent = Math.abs(overScrollTop / totalDragDistance)

        val dragPercent = 1f.coerceAtMost(originalDragPercent)
        val extraOS = Math.abs(overScrollTop) - totalDragDistance
        val slingshotDist = totalDragDistance
        // The extra pull beyond totalDragDistance as a fraction of it, clamped to the range 0 to
        // 2.
        val tensionSlingshotPercent = 0f.coerceAtLeast(
                extraOS.coerceAtMost(slingshotDist * 2) / slingshotDist
        )
        // The parabola 2(x - x²), with x up to 0.5, so the tension rises from 0 to 0.5 and
        // flattens as the pull grows.
        val tensionPercent = ((tensionSlingshotPercent / 4) -
                Math.pow((tensionSlingshotPercent / 4).toDouble(), 2.0)).toFloat() * 2f
        val extraMove = slingshotDist * tensionPercent * 2

        val targetY: Int
        if (overScrollTop < 0f) {
            // A negative pull comes from the bottom, so the indicator rises from its start and is
            // turned over.
            targetY = refreshStartOffset - (slingshotDist * dragPercent + extraMove).toInt()
            indicatorView?.rotation = 180f
        } else {
            targetY = refreshStartOffset + (slingshotDist * dragPercent + extraMove).toInt()
            indicatorView?.rotation = 0f
        }

        if (indicatorView?.visibility != View.VISIBLE || indicatorView == null) {
            indicatorView?.visibility = View.VISIBLE
        }

        indicatorView?.scaleX = 1f
        indicatorView?.scaleY = 1f

        // The stroke stays at 0 until 40% of totalDragDistance and reaches 1 at 100%.
        val relativeDragPercent = (dragPercent - .4)
        val strokeEnd = relativeDragPercent.coerceAtLeast(.0).toFloat() * 5 / 3
        // Progress is clamped to 0..1 and drives both the drawable and its rotation, from 225 to
        // 360 degrees.
        val progress = 0f.coerceAtLeast(((strokeEnd * .4f + tensionPercent * 2) * .75f).coerceAtMost(1f))

        progressDrawable?.setProgress(progress)
        progressDrawable?.setRotation(progress * 135f + 225f)

        // A delta from the recorded top, since the indicator moves by relative offsets.
        setTargetOffsetTopAndBottom(targetY - currentOffsetTop)
    }

    /**
     * Set direction to be enabled
     *
     * @param direction to be enabled
     */
    fun setDirection(@Direction direction: Int) {
        // A change reapplies the current refresh: if its edge is no longer allowed the refresh
        // stops; otherwise nothing moves.
        if (mAllowedDirection != direction) {
            mAllowedDirection = direction

            setRefreshing(activeDirection)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // Disabling drops any refresh at once, with no animation and no notification.
        if (!enabled) {
            resetIndicator()
        }
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedChildHelper.setNestedScrollingEnabled(enabled)
    }

    /**
     * Set listener to child views
     */
    fun setOnChildOffsetListener(listener: OnChildOffsetListener?) {
        this.childOffsetListener = listener

        // A new listener gets the current offsets at once through a zero move, but only while
        // refreshing and laid out.
        if (isRefreshing() && isLaidOut && listener != null) {
            setTargetOffsetTopAndBottom(0 /* offsetTop */)
        }
    }

    fun setOnChildScrollCallback(callback: OnChildScrollCallback?) {
        childScrollCallback = callback
    }

    /**
     * Set listener to be notified when spinner is refreshing for requested direction
     */

    fun setOnRefreshListener(listener: OnRefreshListener) {
        refreshListener = listener
    }

    /**
     * Start a nested scroll
     */
    override fun startNestedScroll(axes: Int): Boolean {
        return nestedChildHelper.startNestedScroll(axes)
    }

    /**
     * Stop a nested scroll
     */
    override fun stopNestedScroll() {
        nestedChildHelper.stopNestedScroll()
    }

    // NestedScrollingChild2, which NestedScrollingChild3 extends: the typed calls go to the helper.
    override fun startNestedScroll(axes: Int, type: Int): Boolean =
        nestedChildHelper.startNestedScroll(axes, type)

    override fun stopNestedScroll(type: Int) = nestedChildHelper.stopNestedScroll(type)

    override fun hasNestedScrollingParent(type: Int): Boolean = nestedChildHelper.hasNestedScrollingParent(type)

    override fun dispatchNestedScroll(
            dxConsumed: Int,
            dyConsumed: Int,
            dxUnconsumed: Int,
            dyUnconsumed: Int,
            offsetInWindow: IntArray?,
            type: Int
    ): Boolean = nestedChildHelper.dispatchNestedScroll(
            dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type
    )

    override fun dispatchNestedPreScroll(
            dx: Int,
            dy: Int,
            consumed: IntArray?,
            offsetInWindow: IntArray?,
            type: Int
    ): Boolean = nestedChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)

    /**
     * Dispatches a touch-driven nested scroll to the child helper when a direction is allowed
     */
    override fun dispatchNestedScroll(
            dxConsumed: Int,
            dyConsumed: Int,
            dxUnconsumed: Int,
            dyUnconsumed: Int,
            offsetInWindow: IntArray?,
            type: Int,
            consumed: IntArray
    ) {
        // Non-touch scrolls, and any scroll while DIRECTION_NONE is allowed, never reach the
        // ancestor, and consumed is left as it was.
        if (type == 0) {
            if (mAllowedDirection != DIRECTION_NONE) {
                nestedChildHelper.dispatchNestedScroll(
                        dxConsumed,
                        dyConsumed,
                        dxUnconsumed,
                        dyUnconsumed,
                        offsetInWindow,
                        type,
                        consumed
                )
            }
        }
    }

    /**
     * @return Whether a drag gesture or a nested scroll is in progress
     */
    fun isDraggingOrNested(): Boolean {
        return isDragging || nestedScrollActive
    }

    /**
     * @return If spinner is refreshing
     */
    fun isRefreshing(): Boolean {
        return activeDirection != DIRECTION_NONE
    }

    /**
     * Picks the first child that is not the indicator and keeps it; the search is not repeated
     * once a target is found.
     */
    private fun ensureTarget() {
        if (targetView == null) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child != indicatorView) {
                    targetView = child
                    break
                }
            }
        }
    }


    /**
     * Moves the indicator along the line from fromOffset to refreshStartOffset, where 0 keeps it
     * at fromOffset and 1 puts it at the start. Example: fromOffset 12, refreshStartOffset -48 and
     * 0.5 give a top of -18.
     */
    fun setAnimationProgress(interpolatedTime: Float) {
        updateRefreshPositions()
        val targetTop = fromOffset + ((refreshStartOffset - fromOffset) * interpolatedTime).toInt()
        val offset = targetTop - (indicatorView?.top ?: 0)
        setTargetOffsetTopAndBottom(offset)
    }

    /**
     * Resets the indicator to its initial, hidden state
     */
    fun resetIndicator() {
        // Cancels any running animation before the indicator is moved, so a late frame cannot move
        // it again.
        indicatorView?.clearAnimation()

        progressDrawable?.stop()
        progressDrawable?.setRotation(0f)

        indicatorView?.visibility = View.GONE

        // Clearing all three edge states makes isIndicatorAtBottom false, so
        // updateRefreshPositions parks the indicator above the top edge.
        activeDirection = DIRECTION_NONE
        mPrevRefreshDirection = DIRECTION_NONE
        isOverscrollUpward = false

        updateRefreshPositions()

        // Relative to currentOffsetTop, which setTargetOffsetTopAndBottom keeps equal to the
        // indicator's top.
        val offsetTop = refreshStartOffset - currentOffsetTop

        setTargetOffsetTopAndBottom(offsetTop)

        indicatorView?.let { currentOffsetTop = it.top }
    }

    /**
     * Reuses one Animation object: reset rewinds it, and clearAnimation stops whatever was running
     * on the indicator before the new run starts.
     */
    private fun animateOffsetToRefresh(from: Int, listener: Animation.AnimationListener?) {
        fromOffset = from

        animateToRefreshPosition.reset()
        animateToRefreshPosition.setDuration(ANIMATE_TO_TRIGGER_DURATION)
        animateToRefreshPosition.setInterpolator(decelerateInterpolator)
        animateToRefreshPosition.setAnimationListener(listener)
        indicatorView?.clearAnimation()
        indicatorView?.startAnimation(animateToRefreshPosition)
    }

    /**
     * Works like animateOffsetToRefresh but heads toward refreshStartOffset, with the frames
     * applied through setAnimationProgress.
     */
    private fun animateOffsetToStart(from: Int, listener: Animation.AnimationListener?) {
        fromOffset = from

        animateToStartPosition.reset()
        animateToStartPosition.setDuration(ANIMATE_TO_START_DURATION)
        animateToStartPosition.setInterpolator(decelerateInterpolator)
        animateToStartPosition.setAnimationListener(listener)
        indicatorView?.clearAnimation()
        indicatorView?.startAnimation(animateToStartPosition)
    }

    /**
     * Moves the indicator by a relative offset, stores its new top and reports the space it takes
     * to the offset listener. At the top edge, topOffset is the indicator's bottom minus
     * paddingTop: 48 for a size-48 indicator at top 0, and 0 when it is hidden at -48. At the
     * bottom edge, bottomOffset is how far the indicator's top sits above the bottom padding line.
     */
    private fun setTargetOffsetTopAndBottom(offset: Int) {
        indicatorView?.let {
            ViewCompat.offsetTopAndBottom(it, offset)
        }

        currentOffsetTop = indicatorView?.top ?: 0

        if (targetView != null && childOffsetListener != null) {
            if (isIndicatorAtBottom()) {
                childOffsetListener?.onChildOffsetChanged(
                        this,
                        targetView!!,
                        0,
                        height - paddingBottom - (indicatorView?.top ?: 0)
                )
            } else {
                childOffsetListener?.onChildOffsetChanged(
                        this,
                        targetView!!,
                        indicatorView?.let { it.bottom - paddingTop } ?: 0,
                        0
                )
            }
        }
    }

    /**
     * Builds the indicator ImageView and its SpinnerDrawable. The style comes from the layout
     * attribute, falling back to AlertStyle.defaultSpinnerStyle, and is applied only when nonzero.
     * A padding of -1, the default when the attribute is unset, is not applied. The view starts
     * hidden.
     */
    private fun initIndicator(context: Context, parentStyle: TypedArray) {
        indicatorView = ImageView(this.context)

        progressDrawable = SpinnerDrawable().apply {
            setProgress(1f)
            setRotation(0f)

            val styleId = parentStyle.getResourceId(ResourceIds.refreshLayoutIndicatorStyle, AlertStyle.defaultSpinnerStyle)

            if (styleId != 0) {
                val style = context.obtainStyledAttributes(styleId, ResourceIds.spinnerAttrs)

                applyStyle(style)

                style.recycle()
            }

            val padding = parentStyle.getDimension(ResourceIds.refreshLayoutIndicatorPadding, -1f)

            if (padding > -1) {
                setPadding(padding)
            }
        }

        indicatorView?.setImageDrawable(progressDrawable)
        indicatorView?.visibility = View.GONE
        super.addView(indicatorView)
    }

    /**
     * Marks Int parameters and properties that must hold one of the four direction constants.
     */
    @Retention(AnnotationRetention.BINARY)
    @IntDef(DIRECTION_NONE, DIRECTION_UP, DIRECTION_DOWN, DIRECTION_BOTH)
    annotation class Direction

    /**
     * Parcelable state that holds the allowed edge and the active refresh edge alongside the
     * superclass state.
     */
    class SavedState : BaseSavedState {
        private val savedAllowedDirection: Int
        private val savedRefreshDirection: Int

        constructor(parcelable: Parcelable?, allowedDirection: Int, refreshDirection: Int) : super(parcelable) {

            this.savedAllowedDirection = allowedDirection
            this.savedRefreshDirection = refreshDirection
        }

        /**
         * Reads the two ints in the same order writeToParcel writes them; changing one order
         * without the other swaps the values.
         */
        constructor(`in`: Parcel) : super(`in`) {
            this.savedAllowedDirection = `in`.readInt()
            this.savedRefreshDirection = `in`.readInt()
        }

        fun getSavedAllowedDirection(): Int {
            return savedAllowedDirection
        }

        fun getSavedRefreshDirection(): Int {
            return savedRefreshDirection
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)

            out.writeInt(savedAllowedDirection)
            out.writeInt(savedRefreshDirection)
        }

        companion object {

            /**
             * The static CREATOR field that the Parcelable machinery looks up to rebuild a
             * SavedState.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> =
                    object : Parcelable.Creator<SavedState> {
                        override fun createFromParcel(`in`: Parcel): SavedState {
                            return SavedState(`in`)
                        }

                        override fun newArray(size: Int): Array<SavedState?> {
                            return arrayOfNulls(size)
                        }
                    }
        }
    }

    /**
     * Classes that wish to be notified when the swipe gesture correctly
     * triggers refresh should implement this interface.
     */
    fun interface OnRefreshListener {
        /**
         * Receives DIRECTION_DOWN or DIRECTION_UP, the edge whose pull started the refresh.
         */
        fun onRefresh(direction: Int)
    }

    /**
     * Listener that can be used to update the top position according to the view changes
     */
    interface OnChildOffsetListener {
        /**
         * @param layout The refresh layout.
         * @param child The target child view of the layout.
         * @param topOffset Space taken by the indicator at the top of the layout.
         * @param bottomOffset Space taken by the indicator at the bottom of the layout.
         */
        fun onChildOffsetChanged(layout: SwipyRefreshLayout, child: View, topOffset: Int, bottomOffset: Int)
    }

    /**
     * The swipyDirection it receives is the ±1 value that canChildScroll computes, not a direction
     * constant.
     */
    interface OnChildScrollCallback {

        /**
         * Callback that will be called when [SwipyRefreshLayout.canChildScroll] method
         * is called to allow the implementer to override its behavior.
         *
         * @param parent SwipyRefreshLayout that this callback is overriding.
         * @param child The child view of SwipyRefreshLayout.
         * @param swipyDirection -1 to check if the child can scroll up, 1 to check if it can scroll down.
         *
         * @return Whether it is possible for the child view of parent layout to scroll up or down.
         */
        fun canChildScrollUp(parent: SwipyRefreshLayout, child: View?, swipyDirection: Int): Boolean
    }

    companion object {
        const val DIRECTION_NONE = 0

        // Indicator comes from the top
        const val DIRECTION_DOWN = 1

        // Indicator comes from the bottom
        const val DIRECTION_UP = 2
        const val DIRECTION_BOTH = 3

        /**
         * DRAG_RATE scales finger travel before moveSpinner; the two durations are in
         * milliseconds, for the refresh animation and the retract animation.
         */
        private const val DRAG_RATE = 0.5f
        private const val ANIMATE_TO_TRIGGER_DURATION = 200L
        private const val ANIMATE_TO_START_DURATION = 200L
    }
}
