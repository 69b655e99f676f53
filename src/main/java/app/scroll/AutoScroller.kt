/*
 * Runs a repeating "peek" scroll on a HorizontalScrollView and fades an arrow hint as the edge of
 * a page view comes near the visible edge. The constructor installs a touch listener that records
 * the first touch. start attaches a scroll listener and posts an initial arrow update.
 * startAutoScroll schedules an Rx interval that replays a ValueAnimator, which scrolls out by
 * DIRECTION dp, back again, and then resets to 0. If scrollX increases after a touch while enabled
 * is set, the auto-scroll is cancelled and the touch listener is detached.
 */
package app.scroll

import app.common.dpToPxSystem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView

import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.math.roundToInt

class AutoScroller(
    private val arrowView: ImageView?,
    private val scrollView: HorizontalScrollView
) {
    private companion object {
        /**
         * A repeat count of 1 with REVERSE mode means each start plays forward once and then back
         * once.
         */
        const val ITERATION = 1
        /**
         * The value is in dp and is converted to pixels when the animator is built.
         */
        const val DIRECTION = 64
    }

    private var subscription: Disposable? = null
    private var scrollListener: View.OnScrollChangeListener? = null
    private var touchListener: View.OnTouchListener? = null

    var enabled = false
    var touched = false
    private var config = ScrollAnimationConfig()

    // Signed scroll distance: negative in RTL layouts
    private val scrollDistance = if (isRtl()) -DIRECTION else DIRECTION

    /**
     * The animated value runs from 0 to the signed pixel distance. RTL is read only once, at
     * construction.
     */
    private val animator: ValueAnimator = ValueAnimator.ofFloat(0f, scrollDistance.dpToPxSystem().toFloat()).apply {
        repeatCount = ITERATION
        repeatMode = ValueAnimator.REVERSE
    }

    init {
        startClickListener()
    }

    private fun isRtl(): Boolean =
        scrollView.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /**
     * scrollPosition is the visible edge to compare against: the right edge (width + scrollX) in
     * LTR, or scrollX in RTL.
     */
    private fun updateArrowVisibility(pageView: View, scrollPosition: Int) {
        val target = if (isRtl()) pageView.right else pageView.left
        val edgeDirection = if (isRtl()) 1 else -1
        // The page edge is still outside the visible area
        val isBeyondView =
            (target.compareTo(scrollPosition) != edgeDirection) && target != scrollPosition

        when {
            isBeyondView -> {
                arrowView?.run {
                    visibility = View.VISIBLE
                    alpha = 1f
                }
            }

            else -> updateArrowAlpha(target,  pageView.width, scrollPosition)
        }
    }

    private fun updateArrowAlpha(target: Int, width: Int, scrollPosition: Int) {
        // Alpha falls linearly with distance. With width 800, distAlpha is 300, so a distance of
        // 150 gives alpha 0.5 and a distance over 300 hides the arrow.
        val distance = abs(scrollPosition - target).toFloat()
        val distAlpha = width * 0.375f

        arrowView?.run {
            alpha = when {
                distance > distAlpha -> {
                    visibility = View.GONE
                    0f
                }

                else -> {
                    visibility = View.VISIBLE
                    1 - (distance / distAlpha)
                }
            }
        }
    }

    private fun initView(pageView: View) {
        // Posting defers the check until after layout, so the widths and page bounds are measured.
        scrollView.post {
            updateArrowVisibility(pageView, if (isRtl()) scrollView.scrollX else scrollView.width + scrollView.scrollX )
        }
    }

    private fun attachScrollListener(pageView: View) {
        scrollListener = View.OnScrollChangeListener { view, scrollX, _, oldScrollX, _ ->
            updateArrowVisibility(
                pageView = pageView,
                scrollPosition = if(isRtl()) scrollX else view.width + scrollX
            )

            // Only a rise in scrollX after a recorded touch, while enabled is set, stops
            // auto-scroll and detaches the touch listener.
            if (oldScrollX < scrollX && enabled && touched) {
                cancelAnimation()
                touchListener = null
                scrollView.setOnTouchListener(null)
            }
        }.also(scrollView::setOnScrollChangeListener)
    }

    private fun startClickListener() {
        touchListener = View.OnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> touched = true
                else -> {}
            }
            // Forwarding the event keeps normal touch scrolling, and its result is returned as the
            // consumed flag.
            view.onTouchEvent(event)
        }.also(scrollView::setOnTouchListener)
    }

    fun start(pageView: View) {
        attachScrollListener(pageView)
        initView(pageView)
    }

    fun stop() {
        cancelAnimation()
        scrollListener = null
        touchListener = null
    }

    fun setConfig(config: ScrollAnimationConfig) {
        this.config = config
    }

    fun startAutoScroll(manualScroll: Boolean) {
        // A manual scroll schedules nothing and leaves any running subscription in place.
        if (manualScroll) return

        // Cancelling first keeps repeated calls from stacking listeners or interval subscriptions.
        cancelAnimation()

        animator.apply {
            duration = config.scrollDuration
            interpolator = config.interpolator
        }

        // lastProgress is local to this call. Each frame scrolls by the rounded change, so values
        // 0, 10.4, 25.9 scroll by 10 and then 16.
        var lastProgress = 0f
        animator.addUpdateListener {
            val currentProgress = animator.animatedValue as Float
            val delta = (currentProgress - lastProgress).roundToInt()
            scrollView.scrollBy(delta, 0)
            lastProgress = currentProgress
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Snaps back to 0, discarding any drift left by rounding the per-frame deltas.
                scrollView.scrollTo(0, 0)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        // The first run fires after startDelay and then every interval, delivered on the main
        // thread where animators and views must run. With the defaults, that is 500 ms, then every
        // 3500 ms, and each run takes 500 ms out and 500 ms back.
        subscription = Observable.interval(
            config.startDelay,
            config.interval,
            TimeUnit.MILLISECONDS
        )
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                animator.start()
            })
    }

    fun cancelAnimation() {
        // Listeners are removed before cancel(), so the end callback's scrollTo(0, 0) does not run
        // on cancellation.
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()

        // enabled is cleared only when an interval subscription was active.
        if (subscription != null) {
            enabled = false
        }

        animator.cancel()
        subscription?.dispose()
        subscription = null
    }
}
