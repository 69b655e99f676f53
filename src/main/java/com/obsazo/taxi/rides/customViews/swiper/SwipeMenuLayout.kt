/*
 * Slides a row's first child aside to reveal a menu child, either by touch or by the open and
 * close calls. A drag is detected in onInterceptTouchEvent or onTouchEvent and moved by direct
 * scrollTo calls clamped between 0 and openScrollX(). On release, settleTo animates the rest of
 * the way through the OverScroller, and computeScroll advances that animation each frame and fires
 * the end callback once it stops. The listener hears onMenuOpen, onMenuClose or onSwipeStart
 * before the motion, and onMenuOpened, onMenuClosed and onScrollStopped after it. Swiping needs a
 * menu child with a non-zero measured width, this row's flag, and, when the parent is a
 * SwipeMenuRecyclerView, the list's flag.
 */
package com.obsazo.taxi.rides.customViews.swiper

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.OverScroller
import swipe.SwipeStateListener
import kotlin.math.abs

/**
 * A row whose first child is the content and whose second child is a menu hidden past one edge;
 * a horizontal drag (or [smoothOpenMenu]) slides the content aside to show the menu. Subclasses
 * say on which side the menu lies and how the children are laid out.
 */
abstract class SwipeMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Shared with subclasses; settleTo restarts it and computeScroll reads its position on each
     * frame.
     */
    protected val scroller = OverScroller(context)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    /**
     * Created lazily on the first swipeable touch event and recycled when the gesture ends or is
     * cancelled, so it is null between gestures.
     */
    private var velocityTracker: VelocityTracker? = null

    private var swipeListener: SwipeStateListener? = null
    private var swipeEnable = true

    /**
     * Where the gesture began, used for the slop and direction test; lastX is the previous x, used
     * for the per-move scroll delta.
     */
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var dragging = false
    /**
     * True from settleTo until computeScroll sees the scroller finish; openTarget then picks which
     * end callback fires.
     */
    private var settling = false
    private var openTarget = false

    /** Width of the hidden menu, 0 when the row has no menu child. */
    protected val menuWidth: Int
        get() = if (childCount > 1) getChildAt(1).measuredWidth else 0

    /** The scroll position at which the menu is fully shown. */
    protected abstract fun openScrollX(): Int

    fun setSwipeListener(listener: SwipeStateListener?) {
        swipeListener = listener
    }

    fun setSwipeEnable(enable: Boolean) {
        swipeEnable = enable
    }

    fun isSwipeEnable(): Boolean = swipeEnable

    /**
     * Needs an exact match with openScrollX(), so a row left partly open counts as closed; before
     * measuring, menuWidth is 0 and this is false.
     */
    fun isMenuOpen(): Boolean = menuWidth > 0 && scrollX == openScrollX()

    val isOpen: Boolean
        get() = isMenuOpen()

    fun open() = smoothOpenMenu()

    fun close() = smoothCloseMenu()

    @JvmOverloads
    fun smoothOpenMenu(duration: Int = DEFAULT_DURATION) = settleTo(true, duration)

    @JvmOverloads
    fun smoothCloseMenu(duration: Int = DEFAULT_DURATION) = settleTo(false, duration)

    /** Closes the menu over [duration] ms; 0 closes it at once. */
    fun closeMenu(duration: Int) {
        // With no duration the scroller is stopped and the row jumps to 0; onMenuClosed fires only
        // if the row had moved, and no onMenuClose start event is sent.
        if (duration <= 0) {
            scroller.forceFinished(true)
            settling = false
            val wasOpen = scrollX != 0
            scrollTo(0, 0)
            if (wasOpen) swipeListener?.onMenuClosed(this)
        } else {
            smoothCloseMenu(duration)
        }
    }

    /** Puts the row back in its closed state, as after a rebind. */
    fun resetMenu(duration: Int) = closeMenu(duration)

    /**
     * Start callbacks fire before the animation, and any running scroll is cut off so the new one
     * begins from the current scrollX. For example, opening from scrollX 120 with openScrollX 200
     * scrolls by 80 over duration ms.
     */
    private fun settleTo(open: Boolean, duration: Int) {
        val target = if (open) openScrollX() else 0
        openTarget = open
        settling = true
        if (open) swipeListener?.onMenuOpen(this) else swipeListener?.onMenuClose(this)
        scroller.forceFinished(true)
        scroller.startScroll(scrollX, 0, target - scrollX, 0, duration)
        // Schedules a frame so that computeScroll runs and carries the animation on.
        postInvalidateOnAnimation()
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Taken before scrollTo so the listener gets the step just made.
            val dx = scroller.currX - scrollX
            scrollTo(scroller.currX, scroller.currY)
            swipeListener?.onScrolled(dx, 0)
            postInvalidateOnAnimation()
        } else if (settling) {
            settling = false
            swipeListener?.onScrollStopped(scrollX, scrollY)
            if (openTarget) swipeListener?.onMenuOpened(this) else swipeListener?.onMenuClosed(this)
        }
    }

    private fun canSwipe(): Boolean {
        // Only the direct parent is checked, and a parent of any other type never blocks swiping.
        val list = parent as? SwipeMenuRecyclerView
        return swipeEnable && menuWidth > 0 && (list == null || list.isSwipeEnabled())
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                lastX = ev.x
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                // Takes over the gesture once it has moved farther than the touch slop and more
                // sideways than vertically; the child that received the down then gets a cancel.
                if (canSwipe() && abs(dx) > touchSlop && abs(dx) > abs(dy)) {
                    startDrag(ev)
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // When swiping is off the row behaves as a plain FrameLayout and no tracker is created.
        if (!canSwipe()) return super.onTouchEvent(ev)
        velocityTracker = (velocityTracker ?: VelocityTracker.obtain()).also { it.addMovement(ev) }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                lastX = ev.x
                super.onTouchEvent(ev)
                // Returning true keeps the rest of this gesture coming here when no child claimed
                // the down.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && abs(ev.x - downX) > touchSlop && abs(ev.x - downX) > abs(ev.y - downY)) {
                    startDrag(ev)
                }
                if (dragging) {
                    // A finger moving towards lower x raises scrollX: lastX 100 and x 70 give a
                    // delta of 30, so scrollX 0 becomes 30 before clamping.
                    val delta = (lastX - ev.x).toInt()
                    lastX = ev.x
                    val target = clampScroll(scrollX + delta)
                    swipeListener?.onScrolled(target - scrollX, 0)
                    scrollTo(target, 0)
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    // Lets the parent intercept again now that the drag is over.
                    parent?.requestDisallowInterceptTouchEvent(false)
                    val tracker = velocityTracker
                    // Units of 1000 give pixels per second, the same units as minFlingVelocity.
                    tracker?.computeCurrentVelocity(1000)
                    val velocity = tracker?.xVelocity ?: 0f
                    swipeListener?.onSwipeEnd(this)
                    settleTo(shouldOpen(velocity), DEFAULT_DURATION)
                    recycleTracker()
                    return true
                }
                recycleTracker()
            }
        }
        return super.onTouchEvent(ev)
    }

    /**
     * Stops any settle animation so the finger takes over from the current position. It also keeps
     * the parent from intercepting, for example a list taking the gesture as a vertical scroll.
     */
    private fun startDrag(ev: MotionEvent) {
        dragging = true
        lastX = ev.x
        scroller.forceFinished(true)
        parent?.requestDisallowInterceptTouchEvent(true)
        swipeListener?.onSwipeStart(this)
    }

    /** Fast flings decide by direction; otherwise the menu opens when more than half shows. */
    private fun shouldOpen(velocityX: Float): Boolean {
        // When opening raises scrollX, the content moves towards lower x, so a negative velocity
        // points towards open.
        val towardsOpen = if (openScrollX() > 0) velocityX < 0 else velocityX > 0
        // With a minimum fling velocity of 50 px/s the threshold is 200 px/s. A slower release
        // with menuWidth 200 opens only when abs(scrollX) exceeds 100.
        return if (abs(velocityX) > minFlingVelocity * FLING_FACTOR) towardsOpen
        else abs(scrollX) > menuWidth / 2
    }

    private fun clampScroll(x: Int): Int {
        val open = openScrollX()
        // Keeps the scroll between closed and fully open for either sign. With openScrollX 200,
        // 230 becomes 200 and -10 becomes 0; with -200 the range is -200 to 0.
        return if (open >= 0) x.coerceIn(0, open) else x.coerceIn(open, 0)
    }

    private fun recycleTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    companion object {
        const val DEFAULT_DURATION = 250
        private const val FLING_FACTOR = 4
    }
}
